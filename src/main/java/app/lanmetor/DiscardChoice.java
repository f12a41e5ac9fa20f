/*
 * Two hand positions to discard; -1 in both means none chosen.
 */
package app.lanmetor;

class DiscardChoice {
    int first;
    int second;

    DiscardChoice()
    {
        reset();
    }

    void reset()
    {
        first = -1;
        second = -1;
    }
}
