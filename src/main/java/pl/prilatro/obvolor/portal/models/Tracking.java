/*
 * Bundles what a tracking call carries: a URL, a session id, nullable customer, subscriber and
 * content ids, and a CustomData holding a product type. Every value comes in through a constructor
 * and is only read afterwards through getters. toString quotes the string fields and nests
 * CustomData's own toString, printing null when customData is absent.
 */
package pl.prilatro.obvolor.portal.models;

public class Tracking {

    /**
     * Static nested class, so a CustomData can be built without any Tracking instance.
     */
    public static class CustomData {

        private String productType;

        public CustomData(String productType) {
            this.productType = productType;
        }

        @Override
        public String toString() {
            return "Tracking.CustomData(productType=" + this.getProductType() + ")";
        }

        public String getProductType() {
            return productType;
        }

    }

    private String url;

    private String sessionId;

    /**
     * The ids are boxed so each can be null.
     */
    private Integer customerId;

    private Integer subscriberId;

    private Integer contentId;

    private CustomData customData;

    public Tracking(String url,
                    String sessionId,
                    Integer customerId,
                    Integer subscriberId,
                    Integer contentId,
                    CustomData customData) {
        this.url = url;
        this.sessionId = sessionId;
        this.customerId = customerId;
        this.subscriberId = subscriberId;
        this.contentId = contentId;
        this.customData = customData;
    }

    @Override
    public String toString() {
        return "Tracking{" +
                "url='" + url + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", customerId=" + customerId +
                ", subscriberId=" + subscriberId +
                ", contentId=" + contentId +
                ", customData=" + customData +
                '}';
    }

    public Integer getContentId() {
        return contentId;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getSubscriberId() {
        return subscriberId;
    }

    public String getUrl() {
        return url;
    }

}
