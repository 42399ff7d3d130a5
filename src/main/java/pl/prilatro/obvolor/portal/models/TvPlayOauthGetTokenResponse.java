/*
 * Holds a token response whose fields use snake_case names. getExpiresSeconds parses the expiry
 * string, and toString renders the object through ToStringHelper.
 */
package pl.prilatro.obvolor.portal.models;

import pl.prilatro.obvolor.portal.utils.ToStringHelper;

public class TvPlayOauthGetTokenResponse {

    private String access_token;

    private String expires_in;

    private String refresh_token;

    private String token_type;

    private String user_hash;

    private String user_pub;

    /**
     * Falls back to 3600 when expires_in is null or not an integer, since Integer.parseInt throws
     * NumberFormatException in both cases. Example: 7200 gives 7200, abc gives 3600.
     */
    public int getExpiresSeconds() {
        try {
            return Integer.parseInt(expires_in);
        } catch (NumberFormatException e) {
            return 3600;
        }
    }

    @Override
    public String toString() {
        return ToStringHelper.toJson(this);
    }
}
