/*
 * Measures how long named events last. startTimedEvent records a timestamp for a name;
 * endTimedEvent removes it and returns the elapsed time, or absent if the name was never started
 * or the time is not positive.
 */
package ru.velbeno.mlectoriy.analytics;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

import ru.velbeno.mlectoriy.utils.Utils;

public class Timer {

    private Map<String, Long> eventsLog = new HashMap<>(64);

    public void startTimedEvent(String event) {
        // Starting a name that is already running overwrites its start time.
        eventsLog.put(event, Utils.getTimestamp());
    }

    public Optional<Long> endTimedEvent(String event) {
        // remove makes each start usable only once, so a second end for the same name returns
        // absent.
        Long start = eventsLog.remove(event);
        if (start == null)
            return Optional.absent();
        else {
            Long dur = Utils.getTimestamp() - start;
            if (dur <= 0)
                return Optional.absent();
            else
                return Optional.of(dur);
        }
    }

    public Optional<String> endTimedEventFormatted(String event) {
        Optional<Long> duration = endTimedEvent(event);

        if (!duration.isPresent())
            return Optional.absent();
        else
            return Optional.of(String.format("%.1f", (float)duration.get()/1000));
    }
}
