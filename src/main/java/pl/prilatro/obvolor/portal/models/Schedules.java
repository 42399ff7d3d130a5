/*
 * Holds a set of payment schedules with a headline price, an optional promotion price and
 * since/till strings, and answers its price questions from the first schedule alone. getFirst
 * gives null for a missing or empty list, and getPaymentDuration, hasAllNullPrice and
 * hasAnyZeroPrice each check that first, answering null or false. Schedule's getPrices and
 * getPromotionPrices put a fresh empty Prices in place of a null field. As a result, a first
 * schedule with no prices counts as all-null and never as having a zero price.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.List;

public class Schedules {

    private boolean active;

    private List<Schedule> items;

    private int price;

    private Integer promotionPrice;

    private String since;

    private String till;

    /**
     * Returns null rather than throwing when items is null or empty; every derived getter below
     * checks for that null before going further.
     */
    public Schedule getFirst() {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(0);
    }

    /**
     * Boxed so a set with no items can report null instead of 0; otherwise the first schedule's
     * int duration is autoboxed.
     */
    public Integer getPaymentDuration() {
        if (getFirst() == null) {
            return null;
        }
        return getFirst().getPaymentDuration();
    }

    /**
     * False when there are no items at all; with items, a first schedule whose prices field is
     * null yields an empty Prices and so answers true.
     */
    public boolean hasAllNullPrice() {
        if (getFirst() == null) {
            return false;
        }
        return getFirst().getPrices().hasAllNulls();
    }

    public boolean hasAnyZeroPrice() {
        if (getFirst() == null) {
            return false;
        }
        return getFirst().getPrices().hasAnyZero();
    }

    public List<Schedule> getItems() {
        return items;
    }

    public int getPrice() {
        return price;
    }

    public Integer getPromotionPrice() {
        return promotionPrice;
    }

    public String getSince() {
        return since;
    }

    public String getTill() {
        return till;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Non-static inner class, so each Schedule keeps a reference to an enclosing Schedules
     * instance.
     */
    public class Schedule {

        private int id;

        private int paymentDuration;

        private int price;

        private SmsPrice priceSms;

        public Prices prices;

        public Prices promotionPrices;

        private String since;

        private String till;

        public int getId() {
            return id;
        }

        public int getPaymentDuration() {
            return paymentDuration;
        }

        public int getPrice() {
            return price;
        }

        public SmsPrice getPriceSms() {
            return priceSms;
        }

        public Prices getPrices() {
            // Never returns null: a missing prices object becomes a new empty Prices whose has
            // checks all answer false, created anew on each call.
            return prices == null ? new Prices() : prices;
        }

        public Prices getPromotionPrices() {
            return promotionPrices == null ? new Prices() : promotionPrices;
        }

        public String getSince() {
            return since;
        }

        public String getTill() {
            return till;
        }

        /**
         * One nullable amount per payment kind; null means the kind has no amount, while 0 is a
         * real amount that hasAnyZero looks for.
         */
        public class Prices {

            public Integer FREE;

            private Integer PREPAID_ONLINE;

            public Integer POSTPAID;

            private Integer PREPAID_SMS;

            private Integer WALLET;

            private Integer TEST;

            /**
             * Checks each present amount for zero and skips nulls before unboxing; TEST is not
             * considered. Example: FREE null and POSTPAID 0 give true.
             */
            public boolean hasAnyZero() {
                if (hasFreePrice() && getFreePrice() == 0) return true;
                if (hasOnlinePrepaidPrice() && getOnlinePrepaidPrice() == 0) return true;
                if (hasPostpaidPrice() && getPostpaidPrice() == 0) return true;
                if (hasSmsPrice() && getSmsPrice() == 0) return true;
                if (hasWalletPrice() && getWalletPrice() == 0) return true;
                return false;
            }

            /**
             * TEST is left out, so a Prices with only TEST set still counts as all-null.
             */
            public boolean hasAllNulls() { return !hasWalletPrice() && !hasSmsPrice() && !hasPostpaidPrice() && !hasFreePrice() && !hasOnlinePrepaidPrice(); }

            public boolean hasFreePrice() { return FREE != null; }

            public boolean hasOnlinePrepaidPrice() { return PREPAID_ONLINE != null; }

            public boolean hasPostpaidPrice() { return POSTPAID != null; }

            public boolean hasSmsPrice() { return PREPAID_SMS != null; }

            public boolean hasTestPrice() { return TEST != null; }

            public boolean hasWalletPrice() { return WALLET != null; }

            public Integer getFreePrice() {
                return this.FREE;
            }

            /**
             * Unboxes to int, so call it only after hasOnlinePrepaidPrice returns true, as
             * hasAnyZero does.
             */
            public int getOnlinePrepaidPrice() {
                return this.PREPAID_ONLINE;
            }

            public Integer getPostpaidPrice() {
                return this.POSTPAID;
            }

            public Integer getSmsPrice() {
                return this.PREPAID_SMS;
            }

            public Integer getTestPrice() {
                // Unlike the other getters, turns a missing TEST amount into 0.
                return this.TEST == null ? 0 : this.TEST;
            }

            public Integer getWalletPrice() {
                return this.WALLET;
            }
        }

        public class SmsPrice {
            public String code;

            public String number;

            public int value;
        }
    }
}
