/*
 * Closed set of three cache states (expired, valid, offline) that are created through the bake
 * factories and handled by a visitor returning one result per state. The private constructors mean
 * instances come only from those factories. Because accept is package-private, only code in this
 * package can dispatch on a status.
 */
package ru.velbeno.mlectoriy.data.content.cache;

public abstract class DataStatus {
    public static DataStatus bakeExpired() {return new StatusExpired();}
    public static DataStatus bakeValid() {return new StatusValid();}
    public static DataStatus bakeOffline() {return new StatusOffline();}

    abstract <T> T accept(Visitor<T> visitor);

    public static final class StatusOffline extends DataStatus{
        private StatusOffline() {}

        @Override
        <T> T accept(Visitor<T> visitor) {
            return visitor.onOffline();
        }
    }

    public static final class StatusValid extends DataStatus{
        private StatusValid() {}

        @Override
        <T> T accept(Visitor<T> visitor) {
            return visitor.onValid();
        }
    }

    public static final class StatusExpired extends DataStatus{
        private StatusExpired() {}

        @Override
        <T> T accept(Visitor<T> visitor) {
            return visitor.onExpired();
        }
    }

    public interface Visitor<T> {
        T onExpired();
        T onOffline();
        T onValid();
    }
}
