// Stand-in for the portal's server, for running and testing the app here: an error answer with
// the HTTP status and the body {code, id, message, errors:[{id, code, field}]} the app parses.
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.UUID;

final class ApiError extends RuntimeException {
    final int status;
    final String code;
    final String field;

    ApiError(int status, String code, String message) {
        this(status, code, message, "");
    }

    ApiError(int status, String code, String message, String field) {
        super(message);
        this.status = status;
        this.code = code;
        this.field = field == null ? "" : field;
    }

    JsonObject body() {
        String id = UUID.randomUUID().toString().substring(0, 8);
        JsonArray errors = new JsonArray();
        errors.add(Json.obj("id", id, "code", code, "field", field));
        return Json.obj("code", code, "id", id, "message", getMessage(), "errors", errors);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "ITEM_NOT_EXISTS", what + " does not exist");
    }

    static ApiError bad(String code, String message) {
        return new ApiError(400, code, message);
    }
}
