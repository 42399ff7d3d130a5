// A stand-in cast device, for testing here (no cast device can be had): Robolectric shadows of the
// cast context and session manager that give the cast framework a connected session, whose media
// client keeps the load requests it is sent and answers each with success.
package pl.draribex.foapp.chromecast;

import android.content.Context;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzas;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

public final class StandInCastDevice {
    /** The load requests that the device was sent. */
    public static final List<MediaLoadRequestData> loaded = new ArrayList<>();

    private static CastContext context;
    private static SessionManager sessionManager;
    private static CastSession session;

    private StandInCastDevice() {
    }

    @Implements(CastContext.class)
    public static class ShadowCastContext {
        @Implementation
        protected static CastContext getSharedInstance(Context ignored) {
            if (context == null) {
                context = Shadow.newInstanceOf(CastContext.class);
            }
            return context;
        }

        @Implementation
        protected SessionManager getSessionManager() {
            if (sessionManager == null) {
                sessionManager = Shadow.newInstanceOf(SessionManager.class);
            }
            return sessionManager;
        }
    }

    @Implements(SessionManager.class)
    public static class ShadowSessionManager {
        @Implementation
        protected CastSession getCurrentCastSession() {
            if (session == null) {
                session = newSession();
            }
            return session;
        }

        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        }

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        }
    }

    /**
     * A session of the cast framework's own class, made without its constructor (which needs the
     * framework's device services), holding the stand-in client.
     */
    private static CastSession newSession() {
        try {
            Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            CastSession session = (CastSession) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, CastSession.class);
            for (Field field : CastSession.class.getDeclaredFields()) {
                if (field.getType() == RemoteMediaClient.class) {
                    field.setAccessible(true);
                    field.set(session, new Client());
                }
            }
            return session;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's media client: keeps each load request and answers it with success. */
    private static class Client extends RemoteMediaClient {
        Client() {
            super(new zzas(null));
        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
            loaded.add(request);
            return PendingResults.immediatePendingResult(new MediaChannelResult() {
                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }

                @Override
                public MediaError getMediaError() {
                    return null;
                }

                @Override
                public JSONObject getCustomData() {
                    return null;
                }
            });
        }
    }
}
