/*
 * Holds one playing card's numeric value, color and libGDX sprite, and orders cards first by color
 * and then by value, so sorting groups each color together in ascending value.
 */
package DataStore;

import androidx.annotation.NonNull;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Item_Card implements Comparable<Item_Card> {

    private int CardValue;

    private int CardColor;

    private Sprite CardSprite;

    public int getCardColor() {
        return CardColor;
    }

    public Sprite getCardSprite() {
        return CardSprite;
    }

    public int getCardValue() {
        return CardValue;
    }

    public void setCardColor(int color) {
        CardColor = color;
    }

    public void setCardSprite(Sprite sprite) {
        CardSprite = sprite;
    }

    public void setCardValue(int value) {
        CardValue = value;
    }

    @Override
    public int compareTo(@NonNull Item_Card ic) {
        // Example: color 1 value 9 sorts before color 2 value 3, because color decides first;
        // equal color and value give 0 whatever the sprite.
        if (CardColor < ic.CardColor)
            return -1;
        else if (CardColor > ic.CardColor)
            return 1;
        else if (CardValue < ic.CardValue)
            return -1;
        else if (CardValue > ic.CardValue)
            return 1;
        else
            return 0;
    }
}
