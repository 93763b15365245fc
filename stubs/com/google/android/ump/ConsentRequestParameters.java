// Stand-in for Google's User Messaging Platform (UMP consent SDK), which the registry doesn't serve:
// the parameters of a consent-information update.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
