package event;

/**
 * Gold was earned by a study plan task: the task's kind (1 audio, 3 video) and the gold earned.
 */
public class GoldEvent {

    private final int type;
    private final int gold;

    public GoldEvent(int type, int gold) {
        this.type = type;
        this.gold = gold;
    }

    public int getType() {
        return type;
    }

    public int getGold() {
        return gold;
    }
}
