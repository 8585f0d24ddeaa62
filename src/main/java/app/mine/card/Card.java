/*
 * Three display states that each card implements; each card casts setData's argument to its own
 * type.
 */
package app.mine.card;

public interface Card {
    void showEmpty();

    void showGuest();

    void setData(Object data);
}
