package dravador.com.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private Spinner spinnerMake;
    private Spinner spinnerModel;
    private Spinner spinnerModelType;
    private View mapDetails;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        spinnerMake = activity.findViewById(R.id.spnrMake);
        spinnerModel = activity.findViewById(R.id.spnrModel);
        spinnerModelType = activity.findViewById(R.id.spnrModelType);
        mapDetails = activity.findViewById(R.id.lvMapDetails);
    }

    @Test
    public void startShowsLastUpdatedAndTheBundledMakes() {
        assertEquals("Last updated: 26 Mar, 7:29 PM", text(R.id.tvLastUpdated));
        assertEquals(Arrays.asList("Make", "Ford", "Volkswagen"), items(spinnerMake));
        assertEquals("Model", spinnerModel.getSelectedItem());
        assertEquals("Model type", spinnerModelType.getSelectedItem());
        assertFalse(spinnerModel.isEnabled());
        assertFalse(spinnerModelType.isEnabled());
        assertEquals(View.GONE, mapDetails.getVisibility());
    }

    private void pick(final Spinner spinner, final int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> items(final Spinner spinner) {
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }
}
