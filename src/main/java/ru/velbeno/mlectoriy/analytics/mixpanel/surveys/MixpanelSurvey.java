package ru.velbeno.mlectoriy.analytics.mixpanel.surveys;

import android.app.Activity;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.mpmetrics.Survey;

import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;

/**
 * Shows a mixpanel survey if one is available and the current user experience
 * is validated.
 *
 * You can extend this class to implement validateTheUserExperience method with
 * rules to follow to validate that user is not experiencing any problems.
 */
public abstract class MixpanelSurvey {
    protected MixpanelAPI mixpanelAPI;

    /**
     * Keeps the MixpanelAPI obtained at construction and reuses it for every later call.
     */
    public MixpanelSurvey(MixpanelAnalytics analytics) {
        this.mixpanelAPI = analytics.getMixpanelAPI();
    }

    /**
     * Throws an exception when mixpanel has no survey available, so that
     * this case could be handled in subclasses.
     * @return A survey object if mixpanel have presented one.
     * @throws MixpanelSurvey.NoAvailableSurveysException if failed to
     * get a survey instance.
     */
    protected Survey maybeGetSurvey() throws NoAvailableSurveysException {
        Survey survey = mixpanelAPI.getPeople().getSurveyIfAvailable();

        if (null == survey) {
            throw new NoAvailableSurveysException();
        }
        return survey;
    }

    /**
     * This is a checked exception, so every caller of maybeGetSurvey has to handle the no-survey
     * case.
     */
    public static class NoAvailableSurveysException extends Exception {
        private static String DEFAULT_MESSAGE = "Mixpanel returns no surveys";

        public NoAvailableSurveysException() {
            super(DEFAULT_MESSAGE);
        }

        public NoAvailableSurveysException(String detailMessage) {
            super(detailMessage);
        }

        public NoAvailableSurveysException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public NoAvailableSurveysException(Throwable throwable) {
            super(throwable);
        }
    }


    /**
     * Shows a survey if current user experience is valuable enough. Valuable
     * means a user has proved that he is able to make some meaningful use of
     * app, thereby catching users opinion about app will make sense.
     *
     * Implement validateTheUserExperience in a subclasses
     * @param activity the activity in which you want to show
     * survey
     */
    public void tryToShowSurvey(Activity activity) {
        // tryToShowSurvey asks Mixpanel for a survey only after the subclass approves the user.
        if (validateTheUserExperience()) {
            showSurveyIfAvailable(activity);
        }
    }

    /**
     * Called on every tryToShowSurvey. Return true to let a survey be shown.
     */
    protected abstract boolean validateTheUserExperience();

    /**
     * If there are any surveys available, shows one.
     */
    protected void showSurveyIfAvailable(Activity activity) {
        // This does not go through maybeGetSurvey. Mixpanel itself decides whether a survey is
        // available.
        mixpanelAPI.getPeople().showSurveyIfAvailable(activity);
    }
}
