/*
 * Moving sprites with float positions, whose constructors pick a kind and seed randomized
 * velocities. Each frame update() sends the sprite by kind to a routine that adds gravity, bounces
 * it off a floor line with a quarter of its fall speed and 80% of its side speed, and turns it
 * around at the left and right walls. draw() picks a renderer by kind. drawAndReward and
 * drawPickup also call aimAt past a frame threshold, after which the update routines that read
 * stepX and stepY move the sprite straight instead of by physics. Once the sprite has lived its
 * frames, they add a gain once to the Sweets and MakingForm counters.
 */
package data;

import form.MakingForm;

import game.Human;

import java.util.Random;

import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.ResourceManager;

import main.AppData;

public class Effect {
    Random random = new Random();

    //==========================================
    // FIELDS (공개)
    //==========================================
    public float posX;
    public float posY;
    public int   kind;
    public int   variant;
    /**
     * Every update routine increments this; the draw routines base their fade, aiming, reward
     * timing and animation frames on it.
     */
    public int   frame;
    public int   index;
    public int   baseY       = 0;
    /**
     * 0 gives no reward, 1 means one is pending and 2 means it has been paid; among the
     * constructors, only the (k, v, startY) and char versions start at 1.
     */
    public int   rewardState = 0;   // 보상 처리 상태

    //==========================================
    // FIELDS (내부 물리)
    //==========================================
    float  velX;
    /**
     * Vertical speed; positive values move down, and each physics step adds 0.4.
     */
    float  velY;
    float  baseVelX;
    /**
     * Horizontal speed kept for bounces: each floor hit multiplies it by 0.8 and copies it into
     * velX.
     */
    float  baseVelY;
    /**
     * 0 moves posX by +velX and 1 by -velX; the wall clamps reset it.
     */
    int    direction;
    /**
     * Per-frame straight-line step set by aimAt; while either part is nonzero, updateFlight,
     * updateNearBase and updateWide move by it instead of by physics.
     */
    float  stepX;
    float  stepY;

    //==========================================
    // CONSTRUCTORS (8종)
    //==========================================

    /** 생성자 1: kind=0, 기본 */
    public Effect() {
        posX    = 0;
        posY     = 0;
        velX    = 0;
        velY     = 0;
        kind     = 0;
        variant  = 0;
        rewardState = 0;
    }

    /** 생성자 2: kind=3, 랜덤 처리 */
    public Effect(int v, float speed) {
        kind        = 3;
        variant          = v;
        posX         = 82;
        posY         = 30;
        velX   = AppData.random(1) + 1;
        velY   = AppData.random(3) - 4;
        baseVelX    = velX;
        baseVelY     = velY;
        direction   = AppData.random(2);
        frame      = AppData.random(4);
        baseY       = 60;
        stepX     = 0;
        stepY     = 0;
        rewardState = 0;

        // The random velX chosen above is overwritten, but baseVelX keeps the random value, so the
        // first floor bounce resets velX from it. For example, speed -25 gives velX -2.5 and
        // direction 1.
        velX = speed / 10;
        // updateFloor moves by the absolute value of velX, so the sign only matters through
        // direction.
        if (velX >= 0) direction = 0;
        else           direction = 1;
    }

    /** 생성자 3: kind 지정, 랜덤 처리 */
    public Effect(int k, int v, int startY) {
        kind        = k;
        variant          = v;
        posX         = 61;
        posY         = startY;
        velX   = AppData.random(4) + 1;
        velY   = AppData.random(4) - 5;
        baseVelX    = velX;
        baseVelY     = velY;
        direction   = AppData.random(2);
        frame      = 0;
        stepX     = 0;
        stepY     = 0;
        // Starts with a pending reward, unlike most other constructors.
        rewardState = 1;
    }

    /** 생성자 4: kind=1, 랜덤 처리 (baseY 지정) */
    public Effect(int v, int px, int py, int bY) {
        kind        = 1;
        variant          = v;
        posX         = px;
        posY         = py;
        velX   = AppData.random(1) + 1;
        velY   = AppData.random(3) - 4;
        baseVelX    = velX;
        baseVelY     = velY;
        direction   = AppData.random(2);
        frame      = 0;
        baseY       = bY;
        stepX     = 0;
        stepY     = 0;
        rewardState = 0;
    }

    /** 생성자 5: 고정 velY */
    public Effect(int v, int px, int py, int bY, byte dummy) {
        kind        = 1;
        variant          = v;
        posX         = px;
        posY         = py;
        velX   = AppData.random(1) + 1;
        velY   = -3;
        baseVelX    = velX;
        baseVelY     = velY;
        direction   = AppData.random(2);
        frame      = 0;
        baseY       = bY;
        stepX     = 0;
        stepY     = 0;
        rewardState = 0;
    }

    /** 생성자 6: 큰 랜덤 범위 */
    public Effect(int v, int px, int py, int bY, char dummy) {
        kind        = 1;
        variant          = v;
        posX         = px;
        posY         = py;
        // With a wide velX that can be negative, direction 1 and a negative velX together move the
        // sprite right in updateNearBase.
        velX   = AppData.random(7) - 3;
        velY   = AppData.random(3) - 5;
        baseVelX    = velX;
        baseVelY     = velY;
        direction   = AppData.random(2);
        frame      = 0;
        baseY       = bY;
        stepX     = 0;
        stepY     = 0;
        rewardState = 1;
    }

    /** 생성자 7: 종류별 속도 설정 */
    public Effect(int k, int v, int px, int py, int bY, int param) {
        kind        = k;
        variant          = v;
        posX         = px;
        posY         = py;
        velX   = AppData.random(1) + 1;
        velY   = AppData.random(3) - 4;
        baseVelX    = velX;
        baseVelY     = velY;
        direction   = AppData.random(2);
        frame      = 0;
        baseY       = bY;
        stepX     = 0;
        stepY     = 0;
        rewardState = 0;

        // The velocities set here are not copied into baseVelX or baseVelY, so a floor bounce
        // brings back the earlier random value.
        if (k == 3) {
            velX  = param;
            velY = -4;
            // 추가 가중치 적용
            int w = AppData.random(40) + 80;
            // Scales velX by w percent; for example, a random draw of 20 gives w 100 and leaves
            // velX equal to param.
            velX  = velX * (w / 100f);
        }
        if (k == 5 || k == 6 || k == 7) {
            // 랜덤 베이스 승수 적용
            int s1 = (AppData.random(5) + 10);
            int s2 = (AppData.random(5) -  6);
            // For example, if both random(5) draws return 0, then s1 is 10 and velX equals param,
            // and velY is -6 * 10 / 10 = -6.
            velX  = (float) (s1 * param / 10.0);
            velY = (float) (s2 * (AppData.random(5) + 10) / 10.0);
        }
    }

    /** 생성자 8: kind=2 */
    public Effect(int idx, int v, int px, int py, short dummy) {
        kind        = 2;
        index       = idx;
        variant          = v;
        posX         = px;
        posY         = py;
        velX   = AppData.random(3) + 1;
        velY   = AppData.random(6) - 7;
        baseVelX    = velX;
        baseVelY     = velY;
        direction   = AppData.random(2);
        frame      = 0;
        stepX     = 0;
        stepY     = 0;
        rewardState = 0;
    }

    //==========================================
    // AIM / MOVE HELPERS
    //==========================================

    /** 목표 좌표를 향해 10프레임에 걸쳐 이동 벡터 계산 */
    private void aimAt(int targetX, int targetY) {
        // Only the first successful call sets the step, so later calls with other targets do not
        // change course. Integer division truncates: from posX 30 toward 104, dx is 74 and stepX
        // is 7 per frame. A target within 9 pixels on both axes yields a zero step, so the sprite
        // stays on physics and the step is worked out again on the next call.
        if (stepX == 0 && stepY == 0) {
            int dx = (int) (targetX - posX);
            int dy = (int) (targetY - posY);
            int tx = dx / 10;
            int ty = dy / 10;
            stepX  = tx;
            stepY = ty;
        }
    }

    private void moveByStep() {
        posX  += stepX;
        posY += stepY;
    }

    //==========================================
    // UPDATE
    //==========================================

    public final void updateFlight() {
        // Once aimAt has set a step vector, gravity and bouncing stop and the effect moves
        // straight toward the target. Only this method, updateNearBase and updateWide use that vector.
        if (stepX != 0 || stepY != 0) {
            // 목표 지점으로 이동 중
            moveByStep();
        } else {
            // Bounce example: hitting the line at velY 5 leaves velY at -1.25, and baseVelX 2
            // becomes velX 1.6.
            velY   += 0.4f;
            posY  += velY;
            // The floor is fixed at y 173 here, not tied to baseY.
            if (posY >= 173) {
                posY     = 173;
                velY        = -(velY * 0.25f);
                baseVelX          *= 0.8f;
                velX = baseVelX;
            }
            // Moves by the signed velX, so a negative velX reverses the direction that direction
            // implies.
            if (direction == 0) posX += velX;
            if (direction == 1) posX -= velX;
            // The wall clamps also set direction so the sprite heads back inward.
            if (posX < -5)  { posX = -5;  direction = 0; }
            if (posX > 120) { posX  = 120; direction = 1; }
        }
        frame++;
    }

    public final void updateBelowBase() {
        velY   += 0.4f;
        posY  += velY;
        // The floor sits 166 below baseY, and the right wall is at 240.
        if (posY >= baseY + 16 + 150) {
            posY     = baseY + 16 + 150;
            velY        = -(velY * 0.25f);
            baseVelX          *= 0.8f;
            velX = baseVelX;
        }
        if (direction == 0) posX += velX;
        if (direction == 1) posX -= velX;
        if (posX < -5)  { posX = -5;  direction = 0; }
        if (posX > 240) { posX  = 240; direction = 1; }
        frame++;
    }

    public final void updateFloor() {
        velY   += 0.4f;
        posY  += velY;
        if (posY >= 251) {
            posY     = 251;
            velY        = -(velY * 0.25f);
            baseVelX          *= 0.8f;
            velX = baseVelX;
        }
        // The absolute value makes direction alone decide the side, however velX was signed at
        // construction.
        if (direction == 0) posX += Math.abs(velX);
        if (direction == 1) posX -= Math.abs(velX);
        if (posX < -5)  { posX = -5;  direction = 0; }
        if (posX > 240) { posX  = 240; direction = 1; }
        frame++;
    }

    public final void updateWide() {
        if (stepX != 0 || stepY != 0) {
            // 목표 지점으로 이동 중
            moveByStep();
            frame++;
            return;
        }
        velY += 0.4f;
        posY  += velY;
        // The floor sits 216 below baseY; a step vector from aimAt bypasses gravity and returns
        // early.
        if (posY >= baseY + 16 + 200) {
            posY     = baseY + 16 + 200;
            velY        = -(velY * 0.25f);
            baseVelX          *= 0.8f;
            velX = baseVelX;
        }
        double dx = velX;
        if (dx < 0) dx = -dx;
        if (direction == 0) posX += dx;
        if (direction == 1) posX -= dx;
        if (posX < -5)  { posX = -5;  direction = 0; }
        if (posX > 240) { posX  = 240; direction = 1; }
        frame++;
    }

    public final void updateNearBase() {
        if (stepX != 0 || stepY != 0) {
            // 목표 지점으로 이동 중
            moveByStep();
        } else {
            velY   += 0.4f;
            posY  += velY;
            // The floor sits 32 below baseY, and the right wall is at 122.
            if (posY >= baseY + 16 + 16) {
                posY     = baseY + 16 + 16;
                velY        = -(velY * 0.25f);
                baseVelX          *= 0.8f;
                velX = baseVelX;
            }
            if (direction == 0) posX += velX;
            if (direction == 1) posX -= velX;
            if (posX < -5)   { posX = -5;   direction = 0; }
            if (posX > 122)  { posX = 122;  direction = 1; }
        }
        frame++;
    }

    public final void updateCeiling() {
        velY   += 0.4f;
        posY  += velY;
        // The floor sits 16 below baseY, and this routine never reads stepX or stepY.
        if (posY >= baseY + 16) {
            posY     = baseY + 16;
            velY        = -(velY * 0.25f);
            baseVelX          *= 0.8f;
            velX = baseVelX;
        }
        if (direction == 0) posX += velX;
        if (direction == 1) posX -= velX;
        if (posX < -5)  { posX = -5;  direction = 0; }
        if (posX > 122) { posX  = 122; direction = 1; }
        frame++;
    }

    /** One frame of movement, by kind. */
    public final void update() {
        // 0 goes to updateFlight, 1 to updateNearBase, 2 to updateCeiling, 3 and 5 to 7 to
        // updateFloor, 10 to updateWide, and any other kind to updateBelowBase.
        switch (kind) {
        case 0:
            updateFlight();
            break;
        case 1:
            updateNearBase();
            break;
        case 2:
            updateCeiling();
            break;
        case 3:
        case 5:
        case 6:
        case 7:
            updateFloor();
            break;
        case 10:
            updateWide();
            break;
        default:
            updateBelowBase();
            break;
        }
    }

    /** Draws the effect as its kind looks. */
    public final void draw(Graphics g) {
        // Kinds outside the listed cases go to drawIcon, which draws only for kinds 0, 1 and 3.
        switch (kind) {
        case 0:
        case 10:
            drawAndReward(g);
            break;
        case 1:
            drawPickup(g);
            break;
        case 2:
            drawSpin(g);
            break;
        case 3:
        case 5:
        case 6:
        case 7:
            drawBonus(g);
            break;
        default:
            drawIcon(g);
            break;
        }
    }

    //==========================================
    // DRAW
    //==========================================

    /** 효과 렌더링 + 보상 처리 */
    public final void drawAndReward(Graphics g) {
        if (kind == 0) {
            // Visible for frames 0 to 41; from frame 42 on, only the reward branch can run.
            if (frame < 42) {
                // 페이드 아웃 단계 계산
                int fade;
                if (frame > 22) {
                    // For example, frame 23 gives 255 - 29 * 15 + 15 = -165, clamped to 0, so fade
                    // is 1. Frame 37 gives 45, so fade is 2, and frame 39 gives 75, so fade is 3.
                    // In all, fade is 1 for frames 23 to 36, 2 for 37 and 38, and 3 for 39 to 41.
                    int ft = 255 - (42 - frame + 10) * 15 + 15;
                    if (ft < 0)   ft = 0;
                    if (ft > 255) ft = 255;
                    if      (ft > 60) fade = 3;
                    else if (ft > 30) fade = 2;
                    else if (ft >= 0) fade = 1;
                    else              fade = 0;
                } else {
                    fade = 0;
                }
                // variant 기반 이미지 오프셋
                int imgOff = (variant == 1) ? 0
                           : (variant == 2) ? 4
                           : (variant == 3) ? 8 : 0;
                // 프레임 기반 애니메이션
                int anim;
                // anim is 1 at frame 0, 2 for frames 1 to 3, and 3 afterwards.
                if (frame <= 0)      anim = 1;
                else if (frame <= 3) anim = 2;
                else                 anim = ( 30 < frame) ? 3 : 3;

                // Frames 0 to 22 use one sprite set plus anim; later frames switch to another set
                // plus fade. In both, imgOff picks a block of four images per variant.
                if (frame > 22) AppData.effectResources.draw(g, (int) posX, (int) posY, 84, imgOff + fade);
                else            AppData.effectResources.draw(g, (int) posX, (int) posY, 21, imgOff + anim);

                // 목표 좌표로 이동
                if (frame > 32) {
                    // The target depends on MakingForm.getResultIndex(); for any index other than
                    // 0, 1 or 2, no aiming happens and physics continues.
                    if (MakingForm.getResultIndex() == 0) aimAt(104, 217);
                    else if (MakingForm.getResultIndex() == 1 || MakingForm.getResultIndex() == 2) aimAt(62, 216);
                }
            } else if (rewardState == 1) {
                // 보상 처리
                rewardState = 2;
                // Variant 1 gives 1, 2 gives 10 and 3 gives 20; any other variant adds 0 but still
                // sets delayTicks2 and may call the player reward.
                int gain = 0;
                switch (variant) {
                    case 1: gain =  1; break;
                    case 2: gain = 10; break;
                    case 3: gain = 20; break;
                }
                Sweets.getInstance().storedX += gain;
                Sweets.getInstance().addBonusU(gain);
                MakingForm.ingredientCountA += gain;
                MakingForm.delayTicks2 = 40;

                // Only result indexes 1 and 2 also notify the player and Human.
                if (MakingForm.getResultIndex() == 1 || MakingForm.getResultIndex() == 2) {
                    MakingForm.player.onReward();
                    Human.addReward(gain);
                }
            }

        } else if (kind == 1) {
            // Same timing as the kind 0 branch, with its own sprite ids, target and counters;
            // draw() sends kind 1 to drawPickup, so this branch runs only through a direct call.
            if (frame < 42) {
                // 페이드 아웃 단계 계산
                int fade;
                if (frame > 22) {
                    int t61 = 255 - (42 - frame + 10) * 15 + 15;
                    if (t61 < 0)   t61 = 0;
                    if (t61 > 255) t61 = 255;
                    if      (t61 > 60) fade = 3;
                    else if (t61 > 30) fade = 2;
                    else if (t61 >= 0) fade = 1;
                    else               fade = 0;
                } else {
                    fade = 0;
                }
                int imgOff = (variant == 1) ? 0
                           : (variant == 2) ? 4
                           : (variant == 3) ? 8 : 0;
                int anim;
                if (frame <= 0)      anim = 1;
                else if (frame <= 3) anim = 2;
                else                 anim = ((0 >= frame) || ( 30 < frame)) ? 3 : 3;

                if (frame > 22) AppData.effectResources.draw(g, (int) posX, (int) posY, 86, imgOff + fade);
                else            AppData.effectResources.draw(g, (int) posX, (int) posY, 22, imgOff + anim);

                if (frame > 32) {
                    if (MakingForm.getResultIndex() == 0) aimAt(104, 231);
                    else if (MakingForm.getResultIndex() == 1 || MakingForm.getResultIndex() == 2) aimAt(62, 216);
                }
            } else if (rewardState == 1) {
                // 보상 처리
                rewardState = 2;
                int gain = 0;
                switch (variant) {
                    case 1: gain =  1; break;
                    case 2: gain = 10; break;
                    case 3: gain = 20; break;
                }
                // Pays into storedY, addBonusV and MakingForm.counter instead of the X and A
                // counters.
                Sweets.getInstance().storedY += gain;
                Sweets.getInstance().addBonusV(gain);
                MakingForm.counter += gain;
                MakingForm.delayTicks2 = 40;

                if (MakingForm.getResultIndex() == 1 || MakingForm.getResultIndex() == 2) {
                    MakingForm.player.onReward();
                    Human.addReward(gain);
                }
            }

        } else if (kind == 10) {
            // Same timing as kind 0, aiming at (104, 245) for result index 0 and paying into the
            // Z, W and C counters.
            if (frame < 42) {
                // 페이드 아웃 단계 계산
                int fade;
                if (frame > 22) {
                    int t140 = 255 - (42 - frame + 10) * 15 + 15;
                    if (t140 < 0)   t140 = 0;
                    if (t140 > 255) t140 = 255;
                    if      (t140 > 60) fade = 3;
                    else if (t140 > 30) fade = 2;
                    else if (t140 >= 0) fade = 1;
                    else                fade = 0;
                } else {
                    fade = 0;
                }
                int imgOff = (variant == 1) ? 0
                           : (variant == 2) ? 4
                           : (variant == 3) ? 8 : 0;
                int anim;
                if (frame <= 0)      anim = 1;
                else if (frame <= 3) anim = 2;
                else                 anim = ((0 >= frame) || ( 30 < frame)) ? 3 : 3;

                if (frame > 22) AppData.effectResources.draw(g, (int) posX, (int) posY, 85, imgOff + fade);
                else            AppData.effectResources.draw(g, (int) posX, (int) posY, 23, imgOff + anim);

                if (frame > 32) {
                    if (MakingForm.getResultIndex() == 0) aimAt(104, 245);
                    else if (MakingForm.getResultIndex() == 1 || MakingForm.getResultIndex() == 2) aimAt(62, 216);
                }
            } else if (rewardState == 1) {
                // 보상 처리
                rewardState = 2;
                int gain = 0;
                switch (variant) {
                    case 1: gain =  1; break;
                    case 2: gain = 10; break;
                    case 3: gain = 20; break;
                }
                Sweets.getInstance().storedZ += gain;
                Sweets.getInstance().addBonusW(gain);
                MakingForm.ingredientCountC += gain;
                MakingForm.delayTicks2 = 40;

                if (MakingForm.getResultIndex() == 1 || MakingForm.getResultIndex() == 2) {
                    MakingForm.player.onReward();
                    Human.addReward(gain);
                }
            }
        } else {
            int currentKind = kind;
        }
    }

    /** 줍기 효과 렌더링 + 보상 처리 */
    public final void drawPickup(Graphics g) {
        if (kind == 1) {
            // A shorter life than drawAndReward: visible for frames 0 to 35, with fading from 17
            // and aiming from 27.
            if (frame < 36) {
                // 페이드 아웃 단계 계산
                int fade;
                if (frame > 16) {
                    // For example, frame 17 gives 255 - 29 * 15 + 15, clamped to 0, so fade is 1.
                    // Fade is 1 for frames 17 to 30, 2 for 31 and 32, and 3 for 33 to 35.
                    int t258 = 255 - (36 - frame + 10) * 15 + 15;
                    if (t258 < 0)   t258 = 0;
                    if (t258 > 255) t258 = 255;
                    if      (t258 > 60) fade = 3;
                    else if (t258 > 30) fade = 2;
                    else if (t258 >= 0) fade = 1;
                    else                fade = 0;
                } else {
                    fade = 0;
                }
                // variant 기반 이미지 오프셋
                int imgOff = (variant == 1) ? 0
                           : (variant == 2) ? 4
                           : (variant == 3) ? 8 : 0;
                if (frame > 0 && frame > 3) {
                    int currentFrame = frame;
                }
                // Variant 3 always uses a two-frame loop that switches every 4 frames, so it never
                // fades.
                if (variant == 3) {
                    int anim = frame / 4 % 2 + 2;
                    AppData.effectResources.draw(g, (int) posX - 3, (int) posY, 11, anim);
                } else if (frame > 16) {
                    AppData.effectResources.draw(g, (int) posX, (int) posY, 84, imgOff + fade);
                } else {
                    ResourceManager resources = AppData.effectResources;
                    float drawX = (int) posX - 3;
                    float drawY = (int) posY;
                    // Up to frame 16 the image is the variant block plus 3, drawn 3 pixels to the
                    // left.
                    imgOff += 3;
                    resources.draw(g, drawX, drawY, 21, imgOff);
                }

                if (frame > 26) {
                    // The target depends on whether MakingForm.activeHumanIndex is set (zero or
                    // more).
                    if (MakingForm.activeHumanIndex >= 0) aimAt(62, 156);
                    else                                  aimAt(62, 216);
                }
            } else if (rewardState == 1) {
                // 보상 처리
                rewardState = 2;
                // Pickup gains are smaller than in drawAndReward: 1, 5, 10 and 10 for variants 1
                // to 4. The gain also goes to MakingForm.addProgress, and no player reward is
                // called.
                int gain = 0;
                switch (variant) {
                    case 1: gain =  1; break;
                    case 2: gain =  5; break;
                    case 3: gain = 10; break;
                    case 4: gain = 10; break;
                }

                Sweets.getInstance().storedX += gain;
                Sweets.getInstance().addBonusU(gain);
                MakingForm.ingredientCountA += gain;
                MakingForm.delayTicks2 = 40;
                MakingForm.addProgress(gain);
            }

        } else {
            int currentKind = kind;
        }
    }

    public final void drawBonus(Graphics g) {
        if (kind == 3) {
            // The draw point moves left and up by image 13's width and height times variant, plus
            // 10. Variant 1 cycles six frames every 3 ticks, and variant 2 cycles a different
            // sprite every 2 ticks.
            if (variant == 1)
                AppData.effectResources.draw(g, (int) posX - AppData.extraResources.images[13].getWidth() * variant + 10, (int) posY - AppData.extraResources.images[13].getHeight() * variant + 10, 5,  frame / 3 % 6);
            if (variant == 2)
                AppData.effectResources.draw(g, (int) posX - AppData.extraResources.images[13].getWidth() * variant + 10, (int) posY - AppData.extraResources.images[13].getHeight() * variant + 10, 75, frame / 2 % 6);
        }
        // Kinds 5, 6 and 7 show frames 0, 1 and 2 of the same sprite, without animation.
        if (kind == 5) AppData.mainResources.draw(g, (int) posX, (int) posY, 218, 0);
        if (kind == 6) AppData.mainResources.draw(g, (int) posX, (int) posY, 218, 1);
        if (kind == 7) AppData.mainResources.draw(g, (int) posX, (int) posY, 218, 2);
    }

    public final void drawSpin(Graphics g) {
        // Drawn only for the first 125 frames, and only while posY is at or above 63.
        if (frame < 125 && (int) posY <= 63) {
            int anim;
            if (direction == 0) {
                // Each variant owns four frames starting at (variant - 1) * 4; for example,
                // variant 2 at frame 5 gives 2 + 4 = 6.
                anim = frame / 2 % 4 + (variant - 1) * 4;
                AppData.mainResources.draw(g, (int) posX - 3, (int) posY - 3, 319, anim);
            } else {
                // Direction 1 plays the same four frames in reverse; variant 2 at frame 5 gives 3
                // - 2 + 4 = 5.
                anim = 3 - frame / 2 % 4 + (variant - 1) * 4;
                AppData.mainResources.draw(g, (int) posX - 3, (int) posY - 3, 319, anim);
            }
        }
    }

    public final void drawIcon(Graphics g) {
        if (kind == 0) {
            if (frame < 62) {
                int currentFrame = frame;
                // Scales the first effect image by variant, both in size and in its offset from
                // posX and posY.
                g.drawImage(AppData.effectResources.images[kind], (int) posX - AppData.effectResources.images[ 0].getWidth() * variant + 10, (int) posY - AppData.effectResources.images[ 0].getHeight() * variant + 10, AppData.effectResources.images[ 0].getWidth()* variant, AppData.effectResources.images[ 0].getHeight()* variant, 0, 0, AppData.effectResources.images[ 0].getWidth(),  AppData.effectResources.images[ 0].getHeight());
            }
        } else if (kind == 1) {
            if (frame < 15) {
                int currentFrame = frame;

                // For variant 3 the frame alternates between 2 and 3 every 4 ticks; other variants
                // show the still frame variant - 1.
                if (variant == 3) {
                    int anim = frame / 4 % 2 + 2;
                    AppData.effectResources.draw(g, (int) posX - 3, (int) posY, 11, anim);
                } else {
                    AppData.effectResources.draw(g, (int) posX - 3, (int) posY, 11, variant - 1);
                }
            }
        } else if (kind == 2) {
        } else if (kind == 3) {
            // Shown for frames 0 to 124, cycling six frames every 3 ticks.
            if (frame < 125) {
                int currentFrame = frame;
                AppData.effectResources.draw(g, (int) posX - AppData.extraResources.images[13].getWidth() * variant + 10, (int) posY - AppData.extraResources.images[13].getHeight() * variant + 10, 5,  frame / 3 % 6);
            }
        }
    }
}
