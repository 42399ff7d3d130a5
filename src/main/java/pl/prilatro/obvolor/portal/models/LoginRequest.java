/*
 * Holds the fields of a login call: tokens, credentials, device and app details, and a remember-me
 * flag. Instances are made only through Builder, whose chained setters collect values; build
 * passes them all to the private constructor. toString renders the request as JSON through
 * ToStringHelper.
 */
package pl.prilatro.obvolor.portal.models;

import pl.prilatro.obvolor.portal.utils.ToStringHelper;

public class LoginRequest {
    private String token;
    private String externalToken;
    private String externalTokenType;
    private String accessToken;
    private String login;
    private String password;
    private String uid;
    private String maker;
    private String os;
    private String osVersion;
    private String agent;
    private String agentVersion;
    private String appVersion;
    /**
     * Primitive, so it is false unless the builder sets it.
     */
    private boolean rememberMe;

    /**
     * No argument is validated: builder fields that were never set arrive as null.
     */
    private LoginRequest(String token, String externalToken, String externalTokenType, String accessToken, String login, String password, String uid, String maker, String os, String osVersion, String agent, String agentVersion, String appVersion, boolean rememberMe) {
        this.token = token;
        this.externalToken = externalToken;
        this.externalTokenType = externalTokenType;
        this.accessToken = accessToken;
        this.login = login;
        this.password = password;
        this.uid = uid;
        this.maker = maker;
        this.os = os;
        this.osVersion = osVersion;
        this.agent = agent;
        this.agentVersion = agentVersion;
        this.appVersion = appVersion;
        this.rememberMe = rememberMe;
    }

    @Override
    public String toString() {
        return ToStringHelper.toJson(this);
    }

    /**
     * Each call starts a new Builder with every field empty.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter stores one value and returns the same Builder for chaining; calling a setter
     * twice keeps the last value.
     */
    public static class Builder {
        private String token;
        private String externalToken;
        private String externalTokenType;
        private String accessToken;
        private String login;
        private String password;
        private String uid;
        private String maker;
        private String os;
        private String osVersion;
        private String agent;
        private String agentVersion;
        private String appVersion;
        private boolean rememberMe;

        public Builder token(String token) {
            this.token = token;
            return this;
        }


        public Builder externalToken(String externalToken) {
            this.externalToken = externalToken;
            return this;
        }

        public Builder externalTokenType(String externalTokenType) {
            this.externalTokenType = externalTokenType;
            return this;
        }


        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder os(String os) {
            this.os = os;
            return this;
        }

        public Builder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder agent(String agent) {
            this.agent = agent;
            return this;
        }

        public Builder agentVersion(String agentVersion) {
            this.agentVersion = agentVersion;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder rememberMe(boolean rememberMe) {
            this.rememberMe = rememberMe;
            return this;
        }

        public Builder maker(String maker) {
            this.maker = maker;
            return this;
        }


        /**
         * Arguments are positional, and maker comes after uid, which differs from the setter
         * order. A new field must go in the same position here and in the constructor. Each call
         * makes a new LoginRequest from the current values, so one Builder can produce several
         * requests.
         */
        public LoginRequest build() {
            return new LoginRequest(token, externalToken, externalTokenType, accessToken, login, password, uid, maker, os, osVersion, agent, agentVersion, appVersion, rememberMe);
        }

        /**
         * Prints a subset of the fields: externalTokenType and accessToken are not included.
         */
        @Override
        public String toString() {
            return "TvPlayLoginRequest.TvPlayLoginRequestBuilder(token=" + token + ", externalToken=" + externalToken + ", login=" + login + ", password=" + password + ", uid=" + uid + ", maker=" + maker + ", os=" + os + ", osVersion=" + osVersion + ", agent=" + agent + ", agentVersion=" + agentVersion + ", appVersion=" + appVersion + ", rememberMe=" + rememberMe + ")";
        }
    }

}
