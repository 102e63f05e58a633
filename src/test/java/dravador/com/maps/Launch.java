/*
 * Drives MainActivity through its make, model and model type spinners in turn and then dumps the
 * resulting screen to standard output. After each selection the main looper is idled, so that the
 * activity's reaction to one spinner, such as filling the next spinner's list, is done before the
 * next pick is searched for. The map figure views are printed only when their list is visible.
 * Both print and name look views up by id and label each output line with the view's resource
 * entry name.
 */
package dravador.com.maps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, as a device would: picks the entries given as
 * -Dmake, -Dmodel and -Dtype, in that order, and prints what the screen then shows. Not a test;
 * run it with {@code mvn test -Dtest=Launch -Dmake=… -Dmodel=… -Dtype=…}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs any work still queued on the main looper after startup, so the spinners hold their
        // first lists before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        final int[] spinners = {R.id.spnrMake, R.id.spnrModel, R.id.spnrModelType};
        final String[] picks = {System.getProperty("make"), System.getProperty("model"), System.getProperty("type")};
        for (int i = 0; i < spinners.length; i++) {
            if (picks[i] == null) {
                continue;
            }
            final Spinner spinner = activity.findViewById(spinners[i]);
            // Scans from the last entry backwards and stops at the first text match, so the last
            // matching entry wins. A miss leaves position at -1. For example, "Ford" in [Make,
            // Ford, Volkswagen] is checked at 2, then found at 1.
            int position = spinner.getCount() - 1;
            while (position >= 0 && !spinner.getItemAtPosition(position).toString().equals(picks[i])) {
                position--;
            }
            if (position < 0) {
                System.out.println("\"" + picks[i] + "\" is not in the list of " + name(activity, spinners[i]));
                // A miss ends the loop, so later picks are not tried against lists that the missed
                // choice would have filled.
                break;
            }
            spinner.setSelection(position);
            // Lets the selection's queued work run, so the next spinner's list is current when the
            // next loop pass reads it.
            shadowOf(Looper.getMainLooper()).idle();
        }

        print(activity, R.id.tvLastUpdated);
        for (final int id : spinners) {
            final Spinner spinner = activity.findViewById(id);
            System.out.println(name(activity, id) + ": " + spinner.getSelectedItem()
                    + (spinner.isEnabled() ? " (enabled)" : " (disabled)"));
        }
        // The figures are printed only while their list is visible, which in the tests happens
        // only once all three choices are made.
        if (activity.findViewById(R.id.lvMapDetails).getVisibility() == View.VISIBLE) {
            for (final int id : new int[] {R.id.tvTitle, R.id.tvBhpGain, R.id.tvTorqueGain, R.id.tvStandardPower,
                    R.id.tvRemappedPower, R.id.tvStandardTorque, R.id.tvRemappedTorque}) {
                print(activity, id);
            }
        }
    }

    private static void print(final MainActivity activity, final int id) {
        System.out.println(name(activity, id) + ": " + ((TextView) activity.findViewById(id)).getText());
    }

    private static String name(final MainActivity activity, final int id) {
        // Gives the id's name as declared in resources, such as spnrMake, instead of its number.
        return activity.getResources().getResourceEntryName(id);
    }
}
