package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class JsonMessageParser implements InfoProvider {
    public class ParsedMessage{
        String action;
        String title;
        String message;
        String id;
        JsonElement params;
    }

    @Override
    public ResponseBean provideInfo(String message) {
        Gson parser = new Gson();
        ResponseBean info = new ResponseBean();
        try {
            ParsedMessage result = parser.fromJson(message,ParsedMessage.class);
            info.setUrl(result.action);
            info.setToken(result.title);
            info.setData(result.message);
            info.setMessage(result.id);
            String params = result.params.toString();
            info.setCode(params);
        }
        catch (Exception ex) {
        }

        return info;
    }
}
