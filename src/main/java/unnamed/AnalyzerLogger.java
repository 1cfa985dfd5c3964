package unnamed;

import com.meituan.android.common.analyse.mtanalyse.interfaces.JsonSerializer;

import java.util.Map;

import org.json.JSONObject;

/**
 * The JSON serializer of the app's Analyzer: a map, nested maps and lists included, as a JSON
 * object.
 */
public class AnalyzerLogger implements JsonSerializer {

    @Override
    public String serialize(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
