/*
 * Lists the lecture screen events to report, and defines Timeline, the fixed progress marks from 0
 * to 99 percent, with a helper that returns them from highest to lowest.
 */
package ru.velbeno.mlectoriy.analytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public interface LectureAnalytics extends Timed {
    void lectureOpened(String title);

    void seekUsed(int sec);

    void back30Used();

    void courseListOpened();

    void sectionTapped();

    void sectionsListInFullscreenOpened();

    void fullscreenOpened();

    void lectureTabUsed(Tab pageTab);

    void materialOpened(String materialTitle);

    void onTimelineProgress(Timeline timeline);

    void onPlayerErrorRecreating();

    enum Timeline {
        PERCENT_0(0),
        PERCENT_25(25),
        PERCENT_50(50),
        PERCENT_75(75),
        PERCENT_95(95),
        PERCENT_99(99);

        /**
         * Kept as a boxed Integer so value() can feed compareTo directly.
         */
        private final Integer percentageValue;

        Timeline(Integer percentageValue) {
            this.percentageValue = percentageValue;
        }

        public Integer value() {
            return percentageValue;
        }

        /**
         * Arrays.asList wraps the new array from values(), so sorting it in place leaves the enum
         * order untouched; the result is fixed-size and runs 99, 95, 75, 50, 25, 0.
         */
        public static final List<Timeline> getDescendingValues() {
            List<Timeline> values = Arrays.asList(Timeline.values());
            Collections.sort(values, new Comparator<Timeline>() {
                @Override
                public int compare(Timeline lhs, Timeline rhs) {
                    // Multiplying by -1 flips the comparison and gives descending order.
                    return lhs.value().compareTo(rhs.value()) * (-1);
                }
            });
            return values;
        }
    }

}
