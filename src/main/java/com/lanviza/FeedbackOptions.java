package com.lanviza;

import java.io.Serializable;

/**
 * How feedback is collected: a custom feedback URL, or the built-in screen with its configuration
 * (a prompt text). The builder sets neither, so the built-in screen with its default prompt is used.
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
        public Builder() {
        }

        public FeedbackOptions build() {
            return new FeedbackOptions();
        }
    }
}
