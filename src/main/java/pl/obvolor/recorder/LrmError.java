/*
 * Describes a recording failure by integer type code, an optional cause and a recoverable flag
 * fixed in the constructor. Only storage-space and network errors count as recoverable. toString
 * renders the type name and code, the flag, and the cause's message when a cause exists.
 */
package pl.obvolor.recorder;

public class LrmError {
    public static final int OUT_OF_STORAGE_SPACE_ERROR = 0;
    public static final int NETWORK_ERROR = 1;
    public static final int PLAYLIST_ERROR = 2;
    public static final int BAD_STREM_ERROR = 3;
    public static final int DRM_ERROR = 4;
    public static final int UNKNOWN_ERROR = 5;
    public static final int MAINFEST_ERROR = 6;

    public final boolean recoverable;
    public final int type;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("type: ");
        switch (getType()) {
            case OUT_OF_STORAGE_SPACE_ERROR:
                sb.append("OUT_OF_STORAGE_SPACE_ERROR ");
                break;
            case NETWORK_ERROR:
                sb.append("NETWORK_ERROR ");
                break;
            case PLAYLIST_ERROR:
                sb.append("PLAYLIST_ERROR ");
                break;
            case BAD_STREM_ERROR:
                sb.append("BAD_STREM_ERROR ");
                break;
            case DRM_ERROR:
                sb.append("DRM_ERROR ");
                break;
            case UNKNOWN_ERROR:
                sb.append("UNKNOWN_ERROR ");
                break;
            case MAINFEST_ERROR:
                sb.append("MAINFEST_ERROR ");
                break;
        }
        sb.append('(');
        sb.append(getType());
        sb.append(')');
        sb.append("\n");

        sb.append("recoverable: ");
        sb.append(recoverable);
        sb.append("\n");

        if (hasReason()) {
            sb.append(" ");
            // The message follows a single space with no trailing newline; a null message appears
            // as "null".
            sb.append(getReason().getMessage());
        }

        return sb.toString();
    }

    public final Throwable reason;

    public LrmError(int type) {
        this(type, null);
    }

    public LrmError(int type, Throwable reason) {
        this.type = type;
        this.reason = reason;
        // Decided from the type code alone; the cause plays no part.
        switch (getType()) {
            case OUT_OF_STORAGE_SPACE_ERROR:
            case NETWORK_ERROR:
                recoverable = true;
                break;
            default:
                recoverable = false;
        }
    }

    public boolean isRecoverable() {
        return recoverable;
    }

    public Throwable getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    public boolean hasReason() {
        return reason != null;
    }
}
