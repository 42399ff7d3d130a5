/*
 * Wraps failures from the network layer into one unchecked exception that carries a coarse Type
 * plus whatever detail the server returned. Each constructor picks the Type in one of three ways:
 * it takes it directly, maps an HTTP status through Type.fromHttpCode, or classifies the kind of
 * Throwable it wraps. Wrapping another ApiException copies that exception's type and details
 * instead. When a Retrofit Response is available, consumeResponse records the request URL and
 * consumeErrorBody parses the JSON error body into a top-level code, code number and id, plus a
 * list of ServerError entries. The getters fall back from the top-level values to the first
 * ServerError.
 */
package pl.prilatro.obvolor.portal.network.ixdador;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.Iterables;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

@Keep
public class ApiException extends RuntimeException {

    /**
     * AppUpdateRequired and WebViewUpdateRequired are not produced by fromHttpCode or by the
     * Throwable classification; they only arise when passed in as a Type or copied from a wrapped
     * ApiException.
     */
    public enum Type {
        Unauthorized,
        Unknown,
        Network,        // IOException
        NotFound,       // NoSuchElementException or HTTP code 404
        Server,         // HTTP code 400/500
        NoNetwork,      // UnknownHostException/ConnectException
        ParentLock,     // HTTP code 480
        AppUpdateRequired,
        WebViewUpdateRequired,
        UnderMaintenance;

        /**
         * Only seven codes are recognised, and everything else gives Unknown. For example, 401 and
         * 403 both give Unauthorized, while 502 or 409 give Unknown.
         */
        public static Type fromHttpCode(int httpCode) {
            switch (httpCode) {
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                case HttpURLConnection.HTTP_FORBIDDEN:
                    return Unauthorized;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    return NotFound;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    return Server;
                case 480:
                    return ParentLock;
                case 577:
                    return UnderMaintenance;
                default:
                    return Unknown;
            }
        }
    }

    /**
     * One entry of the errors array in an error body; its values come from optString without a
     * fallback, so a missing key gives an empty string rather than null.
     */
    public class ServerError {
        public final String id;
        public final String code;
        public final String field;

        public ServerError(String id, String code, String field) {
            this.id = id;
            this.code = code;
            this.field = field;
        }

        /**
         * Compares all three fields by value, and hashCode hashes the same three so equal entries
         * also hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ServerError)) return false;
            ServerError that = (ServerError) o;
            return id.equals(that.id) &&
                    code.equals(that.code) &&
                    field.equals(that.field);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, code, field);
        }

        @Override
        public String toString() {
            return "ServerError{" +
                    "id='" + id + '\'' +
                    ", code='" + code + '\'' +
                    ", field='" + field + '\'' +
                    '}';
        }

        public String getCode() {
            return code;
        }

        public String getField() {
            return field;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Keys read by consumeErrorBody: errors and codeNumber only at top level, field only inside
     * array entries, code and id at both levels.
     */
    public static final String JSON_FIELD_ERRORS = "errors";
    public static final String JSON_FIELD_CODE = "code";
    public static final String JSON_FIELD_ID = "id";
    public static final String JSON_FIELD_FIELD = "field";
    public static final String JSON_FIELD_CODE_NUMBER = "codeNumber";

    /**
     * Stays 0 unless set from an HTTP response, an HttpException or a wrapped ApiException;
     * requestUrl likewise stays null unless a response was consumed or copied.
     */
    private int httpCode = 0;
    private URL requestUrl = null;

    /**
     * These three stay null until consumeErrorBody or consumeApiException sets them; errorCode can
     * also come straight from the two-argument constructor.
     */
    private @Nullable
    String errorCodeNumber;
    private @Nullable
    String errorCode;
    private @Nullable
    String errorId;
    /**
     * Every constructor creates this list before anything else can append to it, so it is never
     * null.
     */
    private @NonNull
    final List<ServerError> errors;

    private @NonNull
    final Type type;

    public ApiException(@NonNull Type type) {
        super("Type=" + type.name());

        this.errors = new LinkedList<>();
        this.type = type;

        Timber.v("init ApiException: type[%s]", type.name());
    }

    public ApiException(@NonNull Type type, @NonNull String code) {
        super("Type=" + type.name() + " code=" + code);

        this.errors = new LinkedList<>();
        this.type = type;
        this.errorCode = code;

        Timber.v("init ApiException: type[%s] code[%s]", type.name(), code);
    }

    /**
     * The status code is stored and mapped in one expression before the body is read. For example,
     * a 404 response gives httpCode 404 and Type NotFound, with the response message as the
     * exception text.
     */
    public ApiException(@NonNull Response<?> response) {
        super(response.message());

        this.errors = new LinkedList<>();
        this.type = Type.fromHttpCode(this.httpCode = response.code());

        consumeResponse(response);

        Timber.v("init ApiException: type[%s] httpCode[%s]", type.name(), this.httpCode);
    }

    /**
     * The order of the checks matters: UnknownHostException and ConnectException are IOExceptions,
     * so they are tested before the general IOException branch, otherwise they would become
     * Network instead of NoNetwork.
     */
    public ApiException(@NonNull Throwable ex) {
        super(ex);

        this.errors = new LinkedList<>();

        if (ex instanceof ApiException) {
            this.type = consumeApiException((ApiException) ex);
        } else if (ex instanceof HttpException) {
            Timber.v("init ApiException: ERROR [non-200 http] msg: %s", ex.getMessage());

            final HttpException httpEx = (HttpException) ex;
            // Uses the same status mapping as the Response constructor; the body is only parsed
            // when the HttpException carries a response.
            this.type = Type.fromHttpCode(this.httpCode = httpEx.code());

            final Response<?> response = httpEx.response();

            if (response != null)
                consumeResponse(response);
        } else if (ex instanceof UnknownHostException || ex instanceof ConnectException) {
            Timber.v("init ApiException: ERROR [NoNetwork] msg: %s", ex.getMessage());
            this.type = Type.NoNetwork;
        } else if (ex instanceof IOException) {
            Timber.v("init ApiException: ERROR [IO] msg: %s", ex.getMessage());
            this.type = Type.Network;
        } else if (ex instanceof NoSuchElementException) {
            Timber.v("init ApiException: ERROR [NoSuchElementException] msg: %s", ex.getMessage());
            this.type = Type.NotFound;
        } else {
            Timber.v("init ApiException: ERROR [UNKNOWN] msg: %s", ex.getMessage());
            this.type = Type.Unknown;
        }
    }

    /**
     * The given type is used only when ex is not already an ApiException. Otherwise the inner type
     * and details win, and the given type still appears in the message and log.
     */
    public ApiException(@NonNull Type type, @NonNull Throwable ex) {
        super("Type=" + type.name(), ex);

        this.errors = new LinkedList<>();

        if (ex instanceof ApiException) {
            this.type = consumeApiException((ApiException) ex);
        } else {
            this.type = type;
        }

        Timber.v("init ApiException: type[%s]", type.name());
    }

    /**
     * Behaves like the two-argument form, with message appended to the exception text.
     */
    public ApiException(@NonNull Type type, @NonNull Throwable ex, String message) {
        super("Type=" + type.name() + " message=" + message, ex);

        this.errors = new LinkedList<>();

        if (ex instanceof ApiException) {
            this.type = consumeApiException((ApiException) ex);
        } else {
            this.type = type;
        }

        Timber.v("init ApiException: type[%s]", type.name());
    }

    @NotNull
    private Type consumeApiException(@NonNull ApiException ex) {
        this.errorCode = ex.errorCode;
        this.errorCodeNumber = ex.errorCodeNumber;
        this.errorId = ex.errorId;
        this.httpCode = ex.httpCode;
        this.requestUrl = ex.requestUrl;
        this.errors.addAll(ex.errors);

        return ex.type;
    }

    /**
     * The body must be a JSON object, or the constructor throws JSONException, which
     * consumeResponse catches. A missing or null errors key leaves the list empty. If an array
     * entry is not an object, getJSONObject throws, and entries added before it stay in the list.
     */
    private void consumeErrorBody(String responseBodyString) throws JSONException {
        Timber.v("Parse errors...");
        JSONObject bodyJson = new JSONObject(responseBodyString);

        this.errorCode = bodyJson.optString(JSON_FIELD_CODE, null);
        this.errorCodeNumber = bodyJson.optString(JSON_FIELD_CODE_NUMBER, null);
        this.errorId = bodyJson.optString(JSON_FIELD_ID, null);

        if (!bodyJson.has(JSON_FIELD_ERRORS) || bodyJson.isNull(JSON_FIELD_ERRORS))
            return;

        final JSONArray errorsArray = bodyJson.getJSONArray(JSON_FIELD_ERRORS);

        for (int i = 0; i < errorsArray.length(); ++i) {
            JSONObject errorJson = errorsArray.getJSONObject(i);

            final String id = errorJson.optString(JSON_FIELD_ID);
            final String code = errorJson.optString(JSON_FIELD_CODE);
            final String field = errorJson.optString(JSON_FIELD_FIELD);

            errors.add(new ServerError(id, code, field));
        }
    }

    private void consumeResponse(Response<?> response) {
        // These null checks sit outside the try block, so a missing raw response or request
        // propagates out of the constructor instead of being logged.
        final okhttp3.Response rawResponse = Objects.requireNonNull(Objects.requireNonNull(response).raw());
        final Request request = Objects.requireNonNull(rawResponse.request());

        this.requestUrl = request.url().url();

        String responseBodyString = null;
        // try-with-resources closes the error body after string() has read it in full.
        try (ResponseBody responseBody = response.errorBody()) {
            if (responseBody != null) {
                responseBodyString = responseBody.string();
                consumeErrorBody(responseBodyString);
            }
        } catch (Exception ex) {
            // Parse failures are logged, not rethrown, so the exception is still built with
            // whatever fields were set before the failure. At most 255 characters of the body are
            // logged; for example, a 1000-character page logs characters 0 through 254.
            String responseBodyStringTruncated = responseBodyString != null ? responseBodyString.substring(0, Math.min(255, responseBodyString.length())) : "responseBodyString==null";
            String errMessage = "Failed consuming response: " + response + " | responseBody fragment: " + responseBodyStringTruncated;
            Timber.e(new IllegalStateException(errMessage, ex));
        }
    }

    /**
     * Checks the top-level code first, then each ServerError code. Passing null matches whenever
     * the top-level code is still null.
     */
    public boolean containsErrorCode(String errorCode) {
        if (Objects.equals(errorCode, this.errorCode)) {
            return true;
        }

        if (errors.isEmpty()) {
            return false;
        }

        return Iterables.tryFind(errors, error -> Objects.equals(errorCode, error.getCode())).isPresent();
    }

    public boolean isAdultLock() {
        return getType() == Type.ParentLock;
    }

    public boolean isParentalControlError() {
        // Looks only at the top-level code, not at the ServerError list as containsErrorCode does.
        return ErrorCode.PARENTAL_CONTROL_LOGIN_REQUIRED.equals(errorCode);
    }

    public @Nullable
    String getErrorCode() {
        // Prefers a non-empty top-level code, then a non-empty code on the first ServerError, else
        // null. For example, top-level "" with entries coded "X" and "Y" gives "X"; later entries
        // are never consulted.
        return errorCode != null && !errorCode.isEmpty() ? errorCode : errors.isEmpty() ? null : !errors.get(0).code.isEmpty() ? errors.get(0).code : null;
    }

    public String getErrorId() {
        // Same fallback as getErrorCode, applied to ids.
        return errorId != null && !errorId.isEmpty() ? errorId : errors.isEmpty() ? null : !errors.get(0).id.isEmpty() ? errors.get(0).id : null;
    }

    public @Nullable
    String getErrorCodeNumber() {
        return errorCodeNumber;
    }

    public @NonNull
    List<ServerError> getErrors() {
        // Returns the internal list itself, so changes made by callers show up in this exception.
        return errors;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public URL getRequestUrl() {
        return requestUrl;
    }

    public @NonNull
    Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "type=" + type +
                ", httpCode=" + httpCode +
                ", requestUrl=" + requestUrl +
                ", errors=" + errors +
                ", errorCodeNumber='" + errorCodeNumber + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorId='" + errorId + '\'' +
                '}';
    }
}
