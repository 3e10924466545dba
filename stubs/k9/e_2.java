package k9;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * Stand-in for Firebase's ConfigContainer (not served here): a set of config values (b) with the
 * time they were fetched (c). f is the fetch time given to defaults.
 */
public class e_2 {
    public static final Date f = new Date(0L);

    public final JSONObject b;
    public final Date c;
    private final JSONObject containerJson;

    public e_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("configs_key", configs);
        json.put("fetch_time_key", fetchTime.getTime());
        json.put("abt_experiments_key", abtExperiments);
        json.put("personalization_metadata_key", personalizationMetadata);
        this.containerJson = json;
        this.b = configs;
        this.c = fetchTime;
    }

    @Override
    public String toString() {
        return containerJson.toString();
    }
}
