/*
 * Holds one sprite's position, age and a stage counter that walks it along a fixed path. Each
 * update() call advances age, marks it settled once age passes 15, and while settled moves it one
 * unit along the current leg until stage falls to targetStage. Before settling, draw() lifts the
 * sprite by a shrinking offset so it drops into place. save() and load() read and write the same
 * fields in the same order, so the two must change together.
 */
package data;

import form.GameForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralrarex.android.ui.Graphics;
import ralrarex.android.util.StreamUtil;

import main.AppData;

public class Dough {
    /**
     * Starting point of the path: the stage 8 leg begins here and moves right to x 34.
     */
    public int posX      = 25;
    public int posY      = 58;
    public int age       = 0;
    /**
     * Counts down from 8 toward targetStage; each value selects one leg of the path in update().
     */
    public int stage     = 8;
    public int targetStage;
    public boolean settled;
    public boolean useAltSprite;
    public int timer     = 0;

    // y offsets applied while the dough drops in during its first frames
    int[] bounceOffsets = new int[]{-14, -14, -13, -13, -12, -12, -10, -10, -8, -8,
                                     -6, -6, -3, -3, 0, 0, 0, 0, 0, 0,
                                      0,  0, 0, 0, 0, 0, 0, 0, 0, 0};


    /**
     * The alternate sprite is chosen when AppData.random(20) returns less than
     * GameForm.getStat(9), so a higher stat gives a higher chance.
     */
    public Dough(int targetStage) {
        this.age = 0;
        this.stage = 8;
        this.targetStage = targetStage;
        this.settled = false;
        this.useAltSprite = false;
        int chance = GameForm.getStat(9);
        if(AppData.random(20) < chance) {
            this.useAltSprite = true;
        }
    }

    /**
     * Sets timer to 9 and turns useAltSprite on directly, without the stat-based roll of the other
     * constructor.
     */
    public Dough(int targetStage, byte marker) {
        this.age = 0;
        this.stage = 8;
        this.targetStage = targetStage;
        this.settled = false;
        this.timer = 9;
        this.useAltSprite = true;
    }

    /**
     * Starts settled with stage equal to targetStage, so update() does not move it until
     * targetStage is lowered.
     */
    public Dough(int x, int y, int stage) {
        this.posX = x;
        this.posY = y;
        this.age = 0;
        this.stage = stage;
        this.targetStage = stage;
        this.settled = true;
        this.useAltSprite = false;
    }

    public final void update() {
        boolean formFlag = GameForm.enabled;
        // Settling waits until age exceeds 15, after the drop-in offsets used by draw() have run
        // their course.
        if(this.age > 15 && !this.settled) {
            this.settled = true;
        }

        if(this.timer > 0) {
            --this.timer;
            if(this.timer < 0) {
                this.timer = 0;
            }
        }

        // With a non-negative age, the modulo wraps MAX_VALUE - 1 plus one back to 0, so age never
        // overflows.
        this.age = (this.age + 1) % Integer.MAX_VALUE;
        // Legs from the default start (25, 58): stage 8 goes right to x 34, 7 right to 43, 6 down
        // to y 62, 5 left to 34, 4 left to 25, 3 down to 66, 2 right to 34, 1 right to 43. A leg
        // ends only on an exact match with its stop value.
        if(this.settled && this.stage > this.targetStage) {
            switch(this.stage) {
                case 1:
                    ++this.posX;
                    if(this.posX == 43) {
                        --this.stage;
                    }
                    break;
                case 2:
                    ++this.posX;
                    if(this.posX == 34) {
                        --this.stage;
                    }
                    break;
                case 3:
                    ++this.posY;
                    if(this.posY == 66) {
                        --this.stage;
                    }
                    break;
                case 4:
                    --this.posX;
                    if(this.posX == 25) {
                        --this.stage;
                    }
                    break;
                case 5:
                    --this.posX;
                    if(this.posX == 34) {
                        --this.stage;
                    }
                    break;
                case 6:
                    ++this.posY;
                    if(this.posY == 62) {
                        --this.stage;
                    }
                    break;
                case 7:
                    ++this.posX;
                    if(this.posX == 43) {
                        --this.stage;
                    }
                    break;
                case 8:
                    ++this.posX;
                    if(this.posX == 34) {
                        --this.stage;
                    }
            }
        }

    }

    /**
     * Reads in the exact order save() writes; timer is not stored and keeps its current value.
     */
    public final void load(InputStream in) throws IOException {
        this.posX = StreamUtil.readShort(in);
        this.posY = StreamUtil.readShort(in);
        this.age = StreamUtil.readInt(in);
        this.stage = StreamUtil.readByte(in);
        this.targetStage = StreamUtil.readByte(in);
        this.settled = StreamUtil.readBoolean(in);
        this.useAltSprite = StreamUtil.readBoolean(in);
    }

    /**
     * posX and posY are cast to short and the stages to byte, so larger values are truncated in
     * the saved data.
     */
    public final void save(OutputStream out) throws IOException {
        StreamUtil.writeShort(out, (short)this.posX);
        StreamUtil.writeShort(out, (short)this.posY);
        StreamUtil.writeInt(out, this.age);
        StreamUtil.writeByte(out, (byte)this.stage);
        StreamUtil.writeByte(out, (byte)this.targetStage);
        StreamUtil.writeBoolean(out, this.settled);
        StreamUtil.writeBoolean(out, this.useAltSprite);
    }

    /**
     * Draws at the given x, y; posX and posY are not used here.
     */
    public final void draw(Graphics g, int x, int y) {
        if(!this.useAltSprite) {
            if(this.age < 15 && !this.settled) {
                // Offsets rise from -14 at age 0 to 0 at age 14, so the sprite drops 14 pixels
                // over its first frames.
                AppData.mainResources.draw(g, x, y + this.bounceOffsets[this.age], 82);
            } else {
                AppData.mainResources.draw(g, x, y, 82);
            }
        } else if(this.age < 15 && !this.settled) {
            // The alternate sprite steps through frames 0 to 3, changing every 4 ticks; for
            // example, age 9 gives 9 / 4 % 4 = 2.
            AppData.mainResources.draw(g, x, y + this.bounceOffsets[this.age], 83, this.age / 4 % 4);
        } else {
            AppData.mainResources.draw(g, x, y, 83, this.age / 4 % 4);
        }

    }
}
