/*
 * Presents a three-level chain of spinners (make, model, map) built from a JSON array bundled as a
 * raw resource, and shows the chosen map's power and torque figures. onCreate binds the views,
 * parses the resource into data once, then setupMakes fills the first spinner. Each selection
 * listener rebuilds the next spinner from the chosen entry and caches that entry's child array in
 * models or modelTypes for the level below. Every spinner puts a prompt string at position 0, so
 * the JSON index is always position minus one. showMap reads modelTypes and the current positions,
 * so it relies on setupModelTypes having run for the current model.
 */
package dravador.com.maps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Top-level array of makes, parsed once by readData; each element is read for "title" and
     * "models".
     */
    private JSONArray data = null;
    /**
     * The "models" array of the selected make, replaced by setupModels and read by
     * setupModelTypes; it stays null until a make is picked.
     */
    private JSONArray models = null;
    /**
     * The "maps" array of the selected model, set by setupModelTypes and read by showMap.
     */
    private JSONArray modelTypes = null;

    private Spinner spinnerMake;
    private Spinner spinnerModel;
    private Spinner spinnerModelType;

    /**
     * Stats panel, hidden whenever the map spinner sits on its prompt row.
     */
    private LinearLayout mapDetails;
    private TextView textViewTitle;
    private TextView textViewBhpGain;
    private TextView textViewTorqueGain;
    private TextView textViewStandardPower;
    private TextView textViewRemappedPower;
    private TextView textViewStandardTorque;
    private TextView textViewRemappedTorque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mapDetails = findViewById(R.id.lvMapDetails);

        spinnerMake = findViewById(R.id.spnrMake);
        spinnerModel = findViewById(R.id.spnrModel);
        spinnerModelType = findViewById(R.id.spnrModelType);

        textViewTitle = findViewById(R.id.tvTitle);
        textViewBhpGain = findViewById(R.id.tvBhpGain);
        textViewTorqueGain = findViewById(R.id.tvTorqueGain);
        textViewStandardPower = findViewById(R.id.tvStandardPower);
        textViewRemappedPower = findViewById(R.id.tvRemappedPower);
        textViewStandardTorque = findViewById(R.id.tvStandardTorque);
        textViewRemappedTorque = findViewById(R.id.tvRemappedTorque);

        // readData has to run before setupMakes, which iterates data.
        readData();

        setupMakes();
        showLastUpdated();
    }

    private void showLastUpdated() {
        final Date date = new Date(BuildConfig.TIMESTAMP);
        // An English locale keeps month names and the AM/PM marker the same on every device; the
        // pattern gives day, short month and 12-hour time.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, h:mm a", Locale.ENGLISH);


        TextView tvLastUpdated = findViewById(R.id.tvLastUpdated);
        tvLastUpdated.setText(getString(R.string.last_updated, sdf.format(date)));
    }

    /**
     * Reads the bundled raw JSON resource into {@code data}.
     */
    private void readData() {
        // The whole resource is copied into a string in 1024-char chunks and decoded as UTF-8.
        final InputStream mapsFile = getResources().openRawResource(R.raw.data);

        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        try {
            final Reader reader = new BufferedReader(
                    new InputStreamReader(mapsFile, StandardCharsets.UTF_8));
            int n;
            // read returns -1 at end of stream, and a chunk may be shorter than the buffer, so
            // only the first n chars are written.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the raw stream here runs whether or not reading threw.
            try {
                mapsFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // If parsing throws, data keeps its earlier value, which is null on first launch.
            data = new JSONArray(writer.toString());

        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupMakes() {
        final List<String> makes = new ArrayList<>();
        // The prompt occupies position 0, so the make at spinner position p is data element p - 1.
        makes.add(getString(R.string.make));
        try {
            for (int i = 0; i < data.length(); i++) {
                final JSONObject item = data.getJSONObject(i);
                // A missing "title" throws and ends the loop; makes added before it still appear.
                makes.add(item.getString("title"));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, makes);

        spinnerMake.setAdapter(dataAdapter);

        // Model and map spinners start with only their prompt row until a make is chosen.
        final List<String> defaultModel = new ArrayList<>();
        defaultModel.add(getString(R.string.model));
        final ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, defaultModel);
        spinnerModel.setAdapter(modelAdapter);
        spinnerModel.setSelection(0);

        final List<String> defaultModelType = new ArrayList<>();
        defaultModelType.add(getString(R.string.model_type));
        final ArrayAdapter<String> modelTypeAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, defaultModelType);
        spinnerModelType.setAdapter(modelTypeAdapter);

        spinnerMake.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Prompt row selected: both lower spinners are disabled and the map spinner
                // returns to its prompt.
                if (position == 0) {
                    spinnerModel.setEnabled(false);
                    spinnerModelType.setEnabled(false);
                    spinnerModelType.setSelection(0);
                } else {
                    spinnerModel.setEnabled(true);
                    setupModels();
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {}
        });
    }

    private void setupModels() {
        final List<String> modelTitles = new ArrayList<>();
        modelTitles.add(getString(R.string.model));
        // Example: position 3 picks data element 2.
        final int selectedMake = spinnerMake.getSelectedItemPosition();
        try {
            final JSONObject item = data.getJSONObject(selectedMake - 1);
            // models is replaced before the loop so setupModelTypes reads this make's models.
            models = item.getJSONArray("models");
            for (int i = 0; i < models.length(); i++) {
                final JSONObject model = models.getJSONObject(i);
                modelTitles.add(model.getString("title"));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, modelTitles);

        spinnerModel.setAdapter(dataAdapter);

        // The map spinner is reset to its prompt so no map from the previous model stays
        // selectable.
        final List<String> defaultModelType = new ArrayList<>();
        defaultModelType.add(getString(R.string.model_type));
        final ArrayAdapter<String> modelTypeAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, defaultModelType);
        spinnerModelType.setAdapter(modelTypeAdapter);
        spinnerModelType.setSelection(0);

        // Each call installs a new listener, replacing the one from the previous make.
        spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                if (position == 0) {
                    spinnerModelType.setEnabled(false);
                    spinnerModelType.setSelection(0);
                } else {
                    spinnerModelType.setEnabled(true);
                    setupModelTypes();
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {}
        });
    }

    private void setupModelTypes() {
        final List<String> modelTypeTitles = new ArrayList<>();
        modelTypeTitles.add(getString(R.string.model_type));
        final int selectedModel = spinnerModel.getSelectedItemPosition();
        try {
            // Same offset as for makes: spinner position minus one gives the array index.
            final JSONObject item = models.getJSONObject(selectedModel-1);
            modelTypes = item.getJSONArray("maps");
            for (int i = 0; i < modelTypes.length(); i++) {
                final JSONObject modelType = modelTypes.getJSONObject(i);
                modelTypeTitles.add(modelType.getString("title"));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, modelTypeTitles);

        spinnerModelType.setAdapter(dataAdapter);

        spinnerModelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Prompt row selected: the stats panel is hidden rather than left showing old
                // figures.
                if (position == 0) {
                    mapDetails.setVisibility(View.GONE);
                } else {
                    // Text is filled before the panel is shown, so it appears with the new
                    // figures.
                    showMap();
                    mapDetails.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {}
        });
    }

    private void showMap() {
        // The heading uses the model text displayed in the spinner, not a JSON field.
        final String selectedModel = spinnerModel.getSelectedItem().toString();
        textViewTitle.setText(getString(R.string.official_stats, selectedModel));
        final int selectedModelType = spinnerModelType.getSelectedItemPosition();
        try {
            // Each map object is read for bhp_gain, torque_gain and li_0 to li_3, shown in order
            // as standard power, remapped power, standard torque and remapped torque; a missing
            // key throws and leaves the later views with their earlier text.
            final JSONObject map = modelTypes.getJSONObject(selectedModelType - 1);
            textViewBhpGain.setText(getString(R.string.bhp, cleanup(map.getString("bhp_gain"))));
            textViewTorqueGain.setText(getString(R.string.nm, cleanup(map.getString("torque_gain"))));

            textViewStandardPower.setText(getString(R.string.bhp, cleanup(map.getString("li_0"))));
            textViewRemappedPower.setText(getString(R.string.bhp, cleanup(map.getString("li_1"))));
            textViewStandardTorque.setText(getString(R.string.nm, cleanup(map.getString("li_2"))));
            textViewRemappedTorque.setText(getString(R.string.nm, cleanup(map.getString("li_3"))));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips every non-digit character before the unit string is applied: "+45 bhp" becomes "45",
     * and "1.5" becomes "15" because the point is dropped too.
     */
    private String cleanup(final String data) {
        return data.replaceAll("\\D", "");
    }
}
