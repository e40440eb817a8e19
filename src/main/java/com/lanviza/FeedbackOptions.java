package com.lanviza;

import java.io.Serializable;

/**
 * How feedback is collected: a custom feedback URL, or the built-in screen with its configuration
 * (a prompt text). Without either, the built-in screen with its default prompt is used.
 */
public class FeedbackOptions implements Serializable {
    private String feedbackUrl;
    private String configuration;

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getConfiguration() {
        return configuration;
    }

    public static class Builder {
        private String feedbackUrl;
        private String configuration;

        public Builder() {
        }

        public Builder setFeedbackUrl(String feedbackUrl) {
            this.feedbackUrl = feedbackUrl;
            return this;
        }

        public Builder setConfiguration(String configuration) {
            this.configuration = configuration;
            return this;
        }

        public FeedbackOptions build() {
            FeedbackOptions options = new FeedbackOptions();
            options.feedbackUrl = feedbackUrl;
            options.configuration = configuration;
            return options;
        }
    }
}
