// Part of the backend stand-in: the takeout API's answer form, {"code", "msg", "data"}, that most of
// its paths send.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Answers {
    private Answers() {
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", message);
        return answer;
    }
}
