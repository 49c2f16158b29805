/* Stand-in for Play Billing, which no registry here serves (see README): the store answers
 * unpaid. */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        /**
         * Ignored here, unlike the real params.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
