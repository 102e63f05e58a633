/*
 * Checks how MainActivity's three spinners cascade with the bundled data. Picking an entry fills
 * and enables the next spinner. Going back to position 0, the placeholder, disables the spinners
 * after it and hides the map figures. A full choice shows the figures for the chosen map. setUp
 * builds a new activity for each test and caches its views. pick selects an entry and idles the
 * main looper so that the activity's reaction has run before any assertion. text and items read
 * back what the screen shows.
 */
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
        // Drains work queued during startup, so the first asserts see the initial lists and
        // states.
        shadowOf(Looper.getMainLooper()).idle();
        spinnerMake = activity.findViewById(R.id.spnrMake);
        spinnerModel = activity.findViewById(R.id.spnrModel);
        spinnerModelType = activity.findViewById(R.id.spnrModelType);
        mapDetails = activity.findViewById(R.id.lvMapDetails);
    }

    @Test
    public void startShowsLastUpdatedAndTheBundledMakes() {
        assertEquals("Last updated: 26 Mar, 7:29 PM", text(R.id.tvLastUpdated));
        // Each list starts with a placeholder heading at position 0, so Ford is 1 and Volkswagen
        // is 2, the positions the tests pass to pick.
        assertEquals(Arrays.asList("Make", "Ford", "Volkswagen"), items(spinnerMake));
        assertEquals("Model", spinnerModel.getSelectedItem());
        assertEquals("Model type", spinnerModelType.getSelectedItem());
        assertFalse(spinnerModel.isEnabled());
        assertFalse(spinnerModelType.isEnabled());
        assertEquals(View.GONE, mapDetails.getVisibility());
    }

    @Test
    public void pickingAMakeListsItsModels() {
        pick(spinnerMake, 2);
        assertTrue(spinnerModel.isEnabled());
        assertEquals(Arrays.asList("Model", "Golf 2.0 TDI 150", "Polo 1.0 TSI 95"), items(spinnerModel));
        // Until a model is chosen, the model type list holds only its placeholder.
        assertEquals(Arrays.asList("Model type"), items(spinnerModelType));

        // Going back to the placeholder disables both the model and model type spinners.
        pick(spinnerMake, 0);
        assertFalse(spinnerModel.isEnabled());
        assertFalse(spinnerModelType.isEnabled());
    }

    @Test
    public void pickingAModelListsItsMaps() {
        pick(spinnerMake, 1);
        pick(spinnerModel, 1);
        assertTrue(spinnerModelType.isEnabled());
        assertEquals(Arrays.asList("Model type", "Stage 1", "Stage 2"), items(spinnerModelType));

        pick(spinnerModelType, 2);
        // Clearing the model also resets model type to position 0 and hides the figures, even
        // though a map had been chosen.
        pick(spinnerModel, 0);
        assertFalse(spinnerModelType.isEnabled());
        assertEquals(0, spinnerModelType.getSelectedItemPosition());
        assertEquals(View.GONE, mapDetails.getVisibility());
    }

    @Test
    public void pickingAMapShowsItsFigures() {
        pick(spinnerMake, 1);
        pick(spinnerModel, 1);
        pick(spinnerModelType, 2);
        assertEquals(View.VISIBLE, mapDetails.getVisibility());
        assertEquals("Official stats: Fiesta 1.0 EcoBoost 100", text(R.id.tvTitle));
        // The gains are the remapped figures minus the standard ones: 145 - 100 = 45 bhp and 250 -
        // 170 = 80 Nm.
        assertEquals("45 bhp", text(R.id.tvBhpGain));
        assertEquals("80 Nm", text(R.id.tvTorqueGain));
        assertEquals("100 bhp", text(R.id.tvStandardPower));
        assertEquals("145 bhp", text(R.id.tvRemappedPower));
        assertEquals("170 Nm", text(R.id.tvStandardTorque));
        assertEquals("250 Nm", text(R.id.tvRemappedTorque));

        pick(spinnerModelType, 0);
        assertEquals(View.GONE, mapDetails.getVisibility());
    }

    @Test
    public void aSecondMakeListsItsOwnModelsAndMaps() {
        pick(spinnerMake, 1);
        pick(spinnerModel, 1);
        pick(spinnerModelType, 1);
        // Changing the make drops the earlier model and map, so the figures are hidden until a new
        // full choice is made.
        pick(spinnerMake, 2);
        assertEquals(View.GONE, mapDetails.getVisibility());
        pick(spinnerModel, 2);
        assertEquals(Arrays.asList("Model type", "Stage 1", "Economy"), items(spinnerModelType));
        pick(spinnerModelType, 2);
        assertEquals("Official stats: Polo 1.0 TSI 95", text(R.id.tvTitle));
        assertEquals("110 bhp", text(R.id.tvRemappedPower));
    }

    /**
     * Idling after setSelection lets the work queued by the selection, including the activity's
     * updates, finish before the caller asserts.
     */
    private void pick(final Spinner spinner, final int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads every adapter entry in order, placeholder included, as strings, so the result compares
     * directly with Arrays.asList.
     */
    private static List<String> items(final Spinner spinner) {
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }
}
