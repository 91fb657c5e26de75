package data;

import form.GameForm;
import form.MakingForm;
import form.SubForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.Vector;

import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.Language;
import ralrarex.android.util.StreamUtil;

import main.AppData;

import panel.MainPanel;

import system.RalrarexText;

/**
 * The static fields are shared by every Sweets object, including the scratch copy that
 * evaluateRecipes() builds, so static state such as ruleMultiplier or bonusActive belongs to no
 * single sweets.
 */
public class Sweets {
    /**
     * Cleared to false by reset() and resetForNewGame().
     */
    public static boolean pendingRefresh;
    /**
     * The one shared Sweets returned by getInstance(). reset(), resetForNewGame() and
     * drawEffects() go through this reference, so calling them on another Sweets still touches
     * this object's gain, bonus, stored-score and ingredient fields.
     */
    private static final Sweets instance = new Sweets();
    /**
     * Set true in update() each time the combo check runs for a landed top entry, and set false
     * when that top entry is of kind 31, 32, 33 or 76.
     */
    public static boolean hasRecipe = false;
    /**
     * When true at the moment combos are counted, update() adds 30 to MakingForm.cooldown for each
     * fired rule and then clears the flag, so it applies to one combo check only. Example: three
     * rules fire and cooldown grows by 90.
     */
    public static boolean bonusActive = false;
    /**
     * Shared generator read only by the refill loops in reset() and resetForNewGame().
     */
    static Random random = new Random();
    // combo rule weights: one row per rule, columns are taste, look and uniqueness
    public static final int[][] ruleWeights = {
        {  1,  1,  1 }, {  2,  0,  0 }, { 15,  0,  0 }, { 0,  3,  4 }, {  4,  0,  0 }, {  6,  0,  0 }, {  0,  2,  0 }, { 0,  8,  0 },
        {  8,  0,  0 }, { 10, 10,  0 }, { 20,  0,  0 }, {  2,  0,  0 }, {  0,  2,  0 }, {  2,  0,  0 }, {  1,  0,  0 }, { 2,  0,  2 },
        {  0,  2,  2 }, {  1,  1,  1 }, {  2,  2,  0 }, {  2,  2,  0 }, {  2,  2,  0 }, {  2,  1,  4 }, {  0,  2,  1 }
    };
    /**
     * Each combo rule adds its ruleWeights row (taste, look, uniqueness) times this factor. The
     * scoring loops set it to 1 before testing the rules, so a row such as {15, 0, 0} adds 15
     * taste per hit. drawEffects() passes the row sum to MakingForm.addProgress().
     */
    public static int ruleMultiplier = 0;
    /**
     * Pixel shift that drawBadge() and drawGroupBadge() apply to both images they draw.
     */
    static int drawOffsetX = -4;
    static int drawOffsetY = -2;
    static double rateTaste = 1.0;
    static double rateLook = 1.0;
    static double rateUnique = 1.0;
    static double rateSweet = 1.0;
    static double rateTexture = 1.0;
    static double rateFresh = 1.0;
    static int progressLeft = 0;
    static int progressTotal = 0;
    static int spareL = 0;
    static int spareM = 0;
    static int spareN = 0;
    static int spareO = 0;
    /**
     * Plain sums over every entry, bottom included, rebuilt by computeTotalElasticity(),
     * computeTotalCrispness() and computeTotalMoisture(). scoreAgainst() reads totalElasticity for
     * judges 3, 4, 5 and 8 and totalCrispness for judge 2.
     */
    public int totalElasticity;
    public int totalCrispness;
    public int totalMoisture;
    public int status;
    /**
     * Counts down only while the stack's top is at or above the collapse line. update() reloads it
     * from collapseDuration when the stack scatters and calls reset() when it reaches 1; reset()
     * sets it back to 0.
     */
    public int collapseTimer;
    public boolean favorite;
    public int rank;
    /**
     * Written by scoreAgainst() as Shelf.toIndex() of the main material. When this sweets is the
     * one compared against, matchesKindGroup() reads it as the group whose kinds count as a match.
     * Saved as one byte.
     */
    public int shelfKind;
    /**
     * Grows by each new material's decoration value in update() and is zeroed by the resets.
     */
    public int decoration;
    /** The taste, look and uniqueness scores. */
    public int storedX;
    public int storedY;
    public int storedZ;
    /**
     * One slot per combo rule, -1 while the rule has not fired. update() replaces this array with
     * comboFlags itself, so after the first combo check both names refer to the same 23 entries,
     * and clearing one clears the other.
     */
    public int[] comboResult = new int[23];
    /**
     * Vector of Material with the bottom entry at index 0. Several totals skip index 0 (the bloom
     * and sweetness skill bonuses, the firmness divisor, updateTimeTotal()), and the recipe checks
     * expect the base material at index 1 or 2.
     */
    public Vector ingredients = new Vector<>();
    /**
     * Per-rule effect state. update() sets an entry to 1 when its rule fires, drawEffects() spawns
     * the effect at 1 and counts the entry up to 30, where it stays until the resets clear it.
     * countFinishedEffects() counts the entries at 30, and each entry is saved as one byte.
     */
    public int[] effectTimers = new int[23];
    public int variant = 0;
    public int energy = 0;
    public int charm = 0;
    public int fame = 0;
    public int mood = 0;
    public int hype = 0;
    /**
     * Smallest y reached by the stack's top as found by updateLimit(), 255 with fewer than two
     * entries; a smaller value means higher.
     */
    public int topLimit = 255;
    /**
     * Retries used, 0 to 9: tryUseRetry() refuses once it reaches 9, and getRemainingTries()
     * reports 9 minus this.
     */
    public int retryCount = 0;
    /**
     * Judge results from scoreAgainst(), 1 to 5 once evaluated and -1 before evaluateRecipes() or
     * after resetResults(). Each is saved as a signed byte, so -1 comes back unchanged.
     */
    public int result1 = -1;
    public int result2 = -1;
    public int result3 = -1;
    public int result4 = -1;
    public int result5 = -1;
    public int result6 = -1;
    public int result7 = -1;
    public int result8 = -1;
    public int result9 = -1;
    public int result10 = -1;
    public int result11 = -1;
    public int result12 = -1;
    /**
     * hasFewAttempts() is true while this stays below 3.
     */
    public int serveCount = 0;
    public int usageCount = 0;
    /**
     * Each counter scales a factor of 1 plus 3 percent per point: A feeds getBonusFactorB(), B
     * feeds getBonusFactorC() and C feeds getBonusFactorD(). All six are saved as bytes.
     */
    public int recipeBonusA = 0;
    public int recipeBonusB = 0;
    public int recipeBonusC = 0;
    public int recipeBonusD = 0;
    public int recipeBonusE = 0;
    public int recipeBonusF = 0;
    /**
     * Decides whether the two cook messages appear in the stream; when false, writeTo() skips them
     * and readFrom() leaves the current strings in place.
     */
    public boolean hasNote = false;
    public String cookMessage1 = "";
    public String cookMessage2 = "";
    /**
     * Value collapseTimer restarts from when the stack scatters. With 100, reset() runs on the
     * 99th update() after the scatter frame, as long as the top stays above the line.
     */
    public int collapseDuration = 100;
    /**
     * Lets the scatter run once per collapse: update() clears it after giving each entry its
     * random fall, and the resets set it back.
     */
    public boolean canCollapse = true;
    /**
     * Scratch per-rule flags for update(): cleared to -1 before the rule pass and set to 1 for
     * each rule that fires.
     */
    int[] comboFlags = new int[23];
    /**
     * Incremented once per rule hit per backward step in update(), so one entry can add several
     * counts for the same rule.
     */
    int comboCount = 0;
    /**
     * Effect objects spawned by drawEffects(); updateEffects() advances them and reset() empties
     * the list.
     */
    public Vector effects = new Vector<>();
    /**
     * MakingForm.effectMode as seen at the previous drawEffects() call; it selects Effect mode 2
     * when set and mode 1 otherwise.
     */
    public boolean prevEffectMode = false;
    public boolean effectMode = false;
    /**
     * ComboPopup objects from addPopup(); update() removes each one once its tick exceeds its slot
     * times 30 plus 50.
     */
    public Vector popups = new Vector<>();
    /**
     * Recipe array passed to canCraftFrom() and canCraftWith(). After its first assignment from
     * buildRecipeIngredients() it is the same array as recipeSlots, so setting its entries to -1
     * also clears recipeSlots.
     */
    int[] recipeCheck = new int[5];
    /**
     * Recipe found by the last recipe scan, or -1. Recipe numbers double as indexes into
     * GameForm.materials, which supplies the replacement material and its shape.
     */
    int matchedRecipe = -1;
    /**
     * Five-slot recipe description filled by buildRecipeIngredients(): slot 0 holds the base kind,
     * slots 1 to 4 hold category ids from toCategoryId() (501 to 510), and -1 marks an empty slot.
     * Both recipe scans fill it with -1 when they finish.
     */
    public int[] recipeSlots = {-1, -1, -1, -1, -1};
    /**
     * Working copy of a recipe that canCraftFrom() and canCraftWith() use up; a recipe matches
     * when every entry has been turned into -1.
     */
    int[] requirement = new int[5];
    /**
     * Taste, look and uniqueness bonus given to a recipe result, zeroed before each award and
     * scaled by GameForm.getBonusRate().
     */
    int[] recipeBonus = new int[3];
    /**
     * Default title until updateName() builds one or reads one from the user.
     */
    public String title = "\u5275\u4f5c\u4e2d\u306e\u304a\u83d3\u5b50";
    public int reservedA = 0;
    public int reservedB = 0;
    /**
     * Running taste balance from updateTaste(), clamped to -100..100. Saved as a short, but
     * copyTo() does not copy it.
     */
    public int balance = 0;
    /**
     * Band of balance: 0 below -30, 2 from -30 to 30, 1 above 30.
     */
    public int balanceType = 0;
    /**
     * Sum of material sweetness, plus skill bonus 0 for each entry above the bottom when bonuses
     * apply; scoreAgainst() and the label helpers band it at 3 and 6.
     */
    public int sweetness = 0;
    /**
     * Running totals of tasteValue and lookValue, credited once per material when it is added;
     * only the resets set them back to 0.
     */
    public int tasteGain = 0;
    public int lookGain = 0;
    /**
     * Live bonuses raised by addBonusU(), addBonusV() and addBonusW(). saveBonuses() copies them
     * into the saved* fields on every update() and recalculate().
     */
    public int bonusTaste = 0;
    public int bonusLook = 0;
    public int bonusUnique = 0;
    /**
     * Master time plus skill bonus 2 summed over the entries above the bottom by
     * updateTimeTotal(); tickProgress() counts MakingForm.coins toward it.
     */
    public int totalTime = 0;
    /**
     * Sum of material bloom; when skill bonuses apply, each entry above the bottom counts at least
     * 10. updateBloom() turns what remains after the base's bloomCost into tier.
     */
    public int bloom = 0;
    /**
     * Integer average firmness over the entries above the bottom, 0 with fewer than two entries.
     */
    public int averageFirmness = 0;
    /**
     * Snapshot of the live bonus fields taken at the start of each update() and recalculate().
     * copyTo() passes all three on, while the stream carries only taste and look.
     */
    public int savedBonusTaste = 0;
    public int savedBonusLook = 0;
    public int savedBonusUnique = 0;
    /**
     * Flavor sums over every entry, bottom included, rebuilt by computeSums(); dominantFlavor and
     * countPositiveSums() derive from them.
     */
    public int totalFruity = 0;
    public int totalMilky = 0;
    public int totalBitter = 0;
    public int totalSour = 0;
    public int totalSalty = 0;
    public int totalSpicy = 0;
    public int totalFloral = 0;
    /**
     * Strongest flavor as 1 to 7, in the order fruity, milky, bitter, sour, salty, spicy, floral;
     * drawRankBadge() draws with dominantFlavor - 1.
     */
    public int dominantFlavor = 0;
    public int capacity = 100;
    /**
     * Starts at 999999999 until computeScoreTotal() sets it from totalTime; clampValues() caps it
     * at 99999.
     */
    public int score = 999999999;
    public boolean locked = false;
    /**
     * Six counters summed by computeValueBonus() into a size level; syncToInstance() copies them
     * onto the shared instance.
     */
    public int flavorW = 0;
    public int flavorX = 0;
    public int flavorY = 0;
    public int flavorZ = 0;
    public int flavorAa = 0;
    public int flavorAb = 0;
    /**
     * Kept equal to tier being above 0 by updateBloom(), and set again at the end of readFrom().
     */
    public boolean isActive = false;
    /**
     * Texture total, which computeFreshness() builds from a base of 3 plus material values;
     * scoreAgainst() bands it at 3 and 6.
     */
    public int texture = 3;
    /**
     * Points from added materials, each credited as its own value plus AppData.getBonus() of that
     * value.
     */
    public int points = 0;
    public int salesCount = 0;
    public int salesTotal = 0;
    /**
     * Bloom tier 0 to 5, one step per 200 of remaining bloom, set by updateBloom().
     */
    public byte tier;
    /** What a customer looks for in a sweets: price, fruitiness, averages, balance, rank, layer, freshness. */
    public int totalP = 0;
    public int fruitTotal = 0;
    public int averageI = 0;
    public int tasteBalance = 0;
    public int recipeRank = 0;
    public int layer = 0;
    public int freshness = 0;
    public int totalZ = 0;
    public int totalAa = 0;
    /** The sprite of a shelf's sweets, refreshed while the shelf is drawn. */
    public int shelfIndex = 0;
    public int tasteTier = 0;
    public int accumulatedPoints = 0;
    public int maxLevel = 0;
    public int firstStat = 0;
    public int secondStat = 0;
    public int thirdStat = 0;
    public int fourthStat = 0;
    public int fifthStat = 0;
    public int sixthStat = 0;
    public int bonusAv = 0;
    public int bonusAw = 0;
    /** The judges' results of each period, 1 to 12. */
    public int periodResult1, periodResult2, periodResult3, periodResult4, periodResult5, periodResult6;
    public int periodResult7, periodResult8, periodResult9, periodResult10, periodResult11, periodResult12;
    public boolean isSpecial = false;
    /** Frames left of the wait before a stack that fell apart is cleared; 0 when none. */
    public int countdown = 0;
    /** Set when the sweets being made changed and must be redrawn. */
    public static boolean changed = false;
    /**
     * Canvas that updateName() passes to the name input dialog.
     */
    private Canvas canvas;

    /**
     * Every combo slot starts at -1, meaning no rule has fired; the canvas is fetched once here
     * for later name input.
     */
    public Sweets() {
        for (int i = 0; i < comboResult.length; i++) {
            comboResult[i] = -1;
        }
        tier = 0;
        recipeBonusA = 0;
        recipeBonusB = 0;
        recipeBonusC = 0;
        canvas = Canvas.getInstance();
        usageCount = 0;
        hasNote = false;
        cookMessage1 = "";
        cookMessage2 = "";
    }

    /**
     * Rates this stack against a sample other for a given judge, 1 to 5. A matching sweetness band
     * sets the base to 2, a matching texture band adds 1, the same dominant flavor adds 2, a main
     * kind in other's group adds 3, and the judge's own test adds 1 or 2. Example: both sweetness
     * 4 gives 2, textures 7 and 2 add nothing, the same flavor gives 4, no group match, and judge
     * 1 with averageFirmness 12 gives 5.
     */
    private int scoreAgainst(Sweets other, int judge) {
        int result = 1;
        // Bands are 6 and up, 3 to 5, and 0 to 2; a negative value on either side matches no band.
        // A match sets result to 2 rather than adding to it, so this step only lifts the base.
        if (other.sweetness >= 6) {
            if (sweetness >= 6) {
                result = 2;
            }
        } else if (other.sweetness >= 3) {
            if (sweetness >= 3 && sweetness < 6) {
                result = 2;
            }
        } else if (other.sweetness >= 0 && sweetness >= 0 && sweetness < 3) {
            result = 2;
        }
        // The texture bands are the same, and a match adds 1.
        if (other.texture >= 6) {
            if (texture >= 6) {
                result++;
            }
        } else if (other.texture >= 3) {
            if (texture >= 3 && texture < 6) {
                result++;
            }
        } else if (other.texture >= 0 && texture >= 0 && texture < 3) {
            result++;
        }
        if (dominantFlavor == other.dominantFlavor) {
            result += 2;
        }
        // Side effect: this sweets' shelfKind is overwritten with the index of its main material,
        // or of kind 0 when there is no base, because getMainMaterial() falls back to 0.
        shelfKind = Shelf.toIndex(getMainMaterial());
        // Tests this stack's kind index against the group stored in other.shelfKind.
        if (matchesKindGroup(shelfKind, other)) {
            result += 3;
        }
        // Judges 1, 11 and 12 want averageFirmness of 10 or more, 6 wants it negative, and 7 and 9
        // want 9 or less. Judges 3 to 5 want totalElasticity above 3, 8 checks both of the last
        // two, 2 adds 2 for totalCrispness of 2 or more, and 10 wants bloom over 1000. Any other
        // judge number adds nothing.
        switch (judge) {
            case 1:
                if (averageFirmness >= 10) {
                    result++;
                }
                break;
            case 2:
                if (totalCrispness >= 2) {
                    result += 2;
                }
                break;
            case 3:
                if (totalElasticity > 3) {
                    result++;
                }
                break;
            case 4:
                if (totalElasticity > 3) {
                    result++;
                }
                break;
            case 5:
                if (totalElasticity > 3) {
                    result++;
                }
                break;
            case 6:
                if (averageFirmness < 0) {
                    result++;
                }
                break;
            case 7:
                if (averageFirmness <= 9) {
                    result++;
                }
                break;
            case 8:
                if (averageFirmness <= 9) {
                    result++;
                }
                if (totalElasticity > 3) {
                    result++;
                }
                break;
            case 9:
                if (averageFirmness <= 9) {
                    result++;
                }
                break;
            case 10:
                if (bloom > 1000) {
                    result++;
                }
                break;
            case 11:
                if (averageFirmness >= 10) {
                    result++;
                }
                break;
            case 12:
                if (averageFirmness >= 10) {
                    result++;
                }
                break;
            default:
                break;
        }
        // Caps the sum, since the raw total can reach 10 (2 + 1 + 2 + 3 + 2).
        return result > 5 ? 5 : result;
    }

    /**
     * Returns the one shared sweets created when the class loads.
     */
    public static Sweets getInstance() {
        return instance;
    }

    /**
     * Draws image 114 with 0 and then again with a rating over it: 3 for a value of 6 and up, 2
     * for 3 to 5, 1 below 3. Example: value 4 draws with 0 and then with 2.
     */
    public static void drawBadge(Graphics graphics, int value, int x, int y) {
        AppData.getInstance();
        AppData.images.draw(graphics, drawOffsetX + x, drawOffsetY + y, 114, 0);
        int rating = 1;
        if (value >= 6) {
            rating = 3;
        } else if (value >= 3) {
            rating = 2;
        }
        AppData.getInstance();
        AppData.images.draw(graphics, drawOffsetX + x, drawOffsetY + y, 114, rating);
    }

    /**
     * Kinds treated as coatings: layoutMaterials() stacks them through coatingOffset, the draw
     * passes paint them with drawCoating(), and the liquid tinting in update() and recalculate()
     * passes over them.
     */
    public static boolean isCoatingKind(int kind) {
        return kind == 37 || kind == 59 || kind == 62 || kind == 85 || kind == 58 || kind == 81 || kind == 95
                || kind == 103 || kind == 99;
    }

    /**
     * Tests kind against the fixed kind list of sweets.shelfKind. Groups 0 to 5 each list four or
     * five kinds, and any other group value matches nothing. Example: group 3 matches kinds 13,
     * 12, 3, 11 and 9.
     */
    private static boolean matchesKindGroup(int kind, Sweets sweets) {
        boolean matched = false;
        int group = sweets.shelfKind;
        if (group == 4) {
            if (kind == 19 || kind == 18 || kind == 4 || kind == 24) {
                matched = true;
            }
        } else if (group == 3) {
            if (kind == 13 || kind == 12 || kind == 3 || kind == 11 || kind == 9) {
                matched = true;
            }
        } else if (group == 1) {
            if (kind == 14 || kind == 16 || kind == 1 || kind == 22) {
                matched = true;
            }
        } else if (group == 0) {
            if (kind == 8 || kind == 17 || kind == 0 || kind == 23) {
                matched = true;
            }
        } else if (group == 2) {
            if (kind == 7 || kind == 15 || kind == 2 || kind == 10) {
                matched = true;
            }
        } else if (group == 5 && (kind == 20 || kind == 21 || kind == 5 || kind == 6)) {
            matched = true;
        }
        return matched;
    }

    /**
     * Checks whether the stack already satisfies recipe. Slot 0 must equal the kind of a base at
     * index 1 or 2, and each of slots 1 to 4 must be filled by a different entry above it with a
     * matching category id. Example: recipe 34 is {0, 501, 502, -1, -1}; a landed base of kind 0
     * at index 1 with landed, visible kinds 9 (501) and 37 (502) above it clears every slot, so
     * the result is true.
     */
    private boolean canCraftFrom(int[] recipe) {
        boolean matched = true;
        for (int i = 0; i < 5; i++) {
            requirement[i] = recipe[i];
        }
        // Index 0 is never part of a recipe. An entry still falling counts as kind -1, which
        // toCategoryId() maps to -1, so it fills no slot.
        for (int i = 1; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            int kind;
            if (material.placed) {
                kind = material.kind;
            } else {
                kind = -1;
            }
            // A type 2 entry at index 1 is skipped entirely.
            if (i != 1 || material.type != 2) {
                int offset;
                // Only entries at index offset + 2 or higher can fill topping slots, so index 1
                // never does, and offset 1 keeps a base at index 2 from counting as its own
                // topping.
                if (i == 1 && material.type == 3) {
                    if (requirement[0] == kind) {
                        requirement[0] = -1;
                        offset = 0;
                    } else {
                        offset = 0;
                    }
                } else if (i == 2 && material.type == 3) {
                    if (requirement[0] == kind) {
                        requirement[0] = -1;
                    }
                    offset = 1;
                } else {
                    offset = 0;
                }
                // Type 2 entries count while they are not spread; other types count while visible.
                if ((((Material) ingredients.elementAt(i)).type != 2 && ((Material) ingredients.elementAt(i)).visible
                        || ((Material) ingredients.elementAt(i)).type == 2
                        && !((Material) ingredients.elementAt(i)).isSpread())
                        && i >= offset + 2) {
                    // Once a slot is filled, kind becomes -1, and toCategoryId(-1) is -1, which
                    // can only meet slots that are already empty; each entry therefore fills at
                    // most one slot.
                    for (int j = 1; j < requirement.length; j++) {
                        if (requirement[j] == toCategoryId(kind)) {
                            requirement[j] = -1;
                            kind = -1;
                        }
                    }
                }
            }
        }
        // A match needs all five slots, base included, to end as -1; an empty recipe slot starts
        // at -1 and needs nothing.
        for (int i = 0; i < requirement.length; i++) {
            if (requirement[i] != -1) {
                matched = false;
            }
        }
        return matched;
    }

    /**
     * Same test as canCraftFrom(), except that material also counts as one topping, as though it
     * were already on the stack. Its category fills the first open matching slot at the first
     * entry that passes the type 2 guard, and targetKind then becomes -1 so it is used only once.
     */
    private boolean canCraftWith(int[] recipe, Material material) {
        boolean matched = true;
        for (int i = 0; i < 5; i++) {
            requirement[i] = recipe[i];
        }
        int targetKind = material.kind;
        for (int i = 1; i < ingredients.size(); i++) {
            int kind;
            if (((Material) ingredients.elementAt(i)).placed) {
                kind = ((Material) ingredients.elementAt(i)).kind;
            } else {
                kind = -1;
            }
            Material current = (Material) ingredients.elementAt(i);
            if (i != 1 || current.type != 2) {
                int offset;
                if (i == 1 && current.type == 3) {
                    if (requirement[0] == kind) {
                        requirement[0] = -1;
                        offset = 0;
                    } else {
                        offset = 0;
                    }
                } else if (i == 2 && current.type == 3) {
                    if (requirement[0] == kind) {
                        requirement[0] = -1;
                    }
                    offset = 1;
                } else {
                    offset = 0;
                }
                if ((((Material) ingredients.elementAt(i)).type != 2 && ((Material) ingredients.elementAt(i)).visible
                        || ((Material) ingredients.elementAt(i)).type == 2
                        && !((Material) ingredients.elementAt(i)).isSpread())
                        && i >= offset + 2) {
                    for (int j = 1; j < requirement.length; j++) {
                        if (requirement[j] == toCategoryId(kind)) {
                            requirement[j] = -1;
                            kind = -1;
                        }
                    }
                }
                // The candidate is tried on each entry pass until it lands; with fewer than two
                // entries this loop is never reached and the candidate never counts.
                for (int j = 1; j < requirement.length; j++) {
                    if (requirement[j] == toCategoryId(targetKind)) {
                        requirement[j] = -1;
                        targetKind = -1;
                    }
                }
            }
        }
        for (int i = 0; i < requirement.length; i++) {
            if (requirement[i] != -1) {
                matched = false;
            }
        }
        return matched;
    }

    /**
     * Computes drawY for every entry from the heights of the entries below it, measured up from a
     * baseline of 174, where smaller y is higher. Kind-specific branches reposition coatings, oil
     * kinds, layered toppings and a few fixed kinds, and stacks containing kind 48 or 46 get extra
     * shifts; entries that no branch places fall back to 174 minus the adjusted offset.
     */
    private void layoutMaterials() {
        // Flags for the two base kinds, 48 and 46, that move certain layers and reseat the
        // coatings.
        int hasKind48 = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            if (((Material) ingredients.elementAt(i)).kind == 48) {
                hasKind48 = 1;
            }
        }
        int hasKind46 = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            if (((Material) ingredients.elementAt(i)).kind == 46) {
                hasKind46 = 1;
            }
        }
        // Shape of the first type 3 (base) entry, or 0 when there is none.
        int baseShape = 0;
        int searching = 1;
        for (int i = 0; i < ingredients.size(); i++) {
            if (((Material) ingredients.elementAt(i)).type == 3 && searching == 1) {
                baseShape = ((Material) ingredients.elementAt(i)).shape;
                searching = 0;
            }
        }
        // Total height of the coatings already placed in this pass; each coating sits that much
        // higher than the one before it.
        int coatingOffset = 0;
        for (int index = 0; index < ingredients.size(); index++) {
            Material material = (Material) ingredients.elementAt(index);
            // offset starts as the summed height of every entry below this one. Example: entries
            // of height 20 and 30 below give 50, so an unadjusted entry gets drawY 124.
            int offset = 0;
            for (int j = index; j > 0; j--) {
                offset += ((Material) ingredients.elementAt(j - 1)).height;
            }
            // Each pair of adjacent type 4 entries at or below this one overlaps by 6.
            for (int j = index; j > 0; j--) {
                offset = ((Material) ingredients.elementAt(j)).type == 4
                        && ((Material) ingredients.elementAt(j - 1)).type == 4 ? offset - 6 : offset;
            }
            // A shape 3 bottom entry under a shape 2 base lifts every entry above the bottom by 6.
            if (((Material) ingredients.elementAt(0)).shape == 3 && baseShape == 2 && index > 0) {
                offset += 6;
            }
            // noBase stays 1 only when no type 3 entry lies between index 1 and this entry,
            // inclusive; type 1 entries on layer 0 or 3 then sit 5 lower.
            int noBase = 1;
            for (int j = index; j > 0; j--) {
                noBase = ((Material) ingredients.elementAt(j)).type == 3 ? 0 : noBase;
            }
            if (noBase == 1 && material.type == 1 && (material.layer == 0 || material.layer == 3)) {
                offset -= 5;
            }
            int positioned;
            // Kinds 38 and 82 (handled at the end) and 36 and 73 (handled lower down) lose the
            // height of every non-base entry from this one down to index 1, their own included, so
            // only the bottom and base heights lift them.
            if (material.kind != 38 && material.kind != 82) {
                // For a coating, a base of shape 0 or 2 removes the heights of non-type-4 entries
                // and any other base shape removes those of non-base entries; successive coatings
                // then stack upward through coatingOffset.
                if (isCoatingKind(material.kind)) {
                    if (baseShape != 2 && baseShape != 0) {
                        for (int j = index; j > 0; j--) {
                            offset = ((Material) ingredients.elementAt(j)).type != 3
                                    ? offset - ((Material) ingredients.elementAt(j)).height : offset;
                        }
                    } else {
                        for (int j = index; j > 0; j--) {
                            offset = ((Material) ingredients.elementAt(j)).type != 4
                                    ? offset - ((Material) ingredients.elementAt(j)).height : offset;
                        }
                    }
                    material.drawY = 174 - offset - coatingOffset;
                    // The next coating starts above this one.
                    coatingOffset += material.height;
                    positioned = 1;
                } else if (isOilKind(material.kind)) {
                    int lift = 0;
                    int j = index;
                    // Walks down from this entry to the nearest base; with no base below, every
                    // entry down to index 1 is included.
                    while (j > 0) {
                        if (!isOilKind(((Material) ingredients.elementAt(j)).kind)
                                && ((Material) ingredients.elementAt(j)).type != 3) {
                            lift = ((Material) ingredients.elementAt(j)).height + lift;
                        }
                        if (((Material) ingredients.elementAt(j)).type != 3) {
                            j--;
                            continue;
                        }
                        for (int k = j - 1; k > 0; k--) {
                            lift = !isOilKind(((Material) ingredients.elementAt(j)).kind)
                                    && ((Material) ingredients.elementAt(j)).type != 3
                                    ? ((Material) ingredients.elementAt(k)).height + lift : lift;
                        }
                        break;
                    }
                    // A larger drawY is lower, so lift lowers the entry by the skipped heights.
                    // Example: offset 60 with a 12-high topping between it and the base gives 174
                    // - 60 + 12 = 126.
                    material.drawY = 174 - offset + lift;
                    positioned = 1;
                } else if (material.kind != 36 && material.kind != 73) {
                    // Layer 0 and 3 entries are lowered past the entries on other layers above the
                    // base, so only same-layer entries and the base raise them.
                    if (material.layer == 0 || material.layer == 3) {
                        int lift = 0;
                        int j = index;
                        while (j > 0) {
                            if (((Material) ingredients.elementAt(j)).layer != 0
                                    && ((Material) ingredients.elementAt(j)).layer != 3
                                    && ((Material) ingredients.elementAt(j)).type != 3) {
                                lift = ((Material) ingredients.elementAt(j)).height + lift;
                            }
                            if (((Material) ingredients.elementAt(j)).type != 3) {
                                j--;
                                continue;
                            }
                            for (int k = j - 1; k > 0; k--) {
                                lift = ((Material) ingredients.elementAt(j)).layer != 0
                                        && ((Material) ingredients.elementAt(j)).layer != 3
                                        && ((Material) ingredients.elementAt(j)).type != 3
                                        ? ((Material) ingredients.elementAt(k)).height + lift : lift;
                            }
                            break;
                        }
                        material.drawY = 174 - offset + lift;
                        positioned = 1;
                    } else if (material.layer == 1) {
                        int lift = 0;
                        int j = index;
                        while (j > 0) {
                            if (((Material) ingredients.elementAt(j)).layer != 1
                                    && ((Material) ingredients.elementAt(j)).type != 3) {
                                lift = ((Material) ingredients.elementAt(j)).height + lift;
                            }
                            if (((Material) ingredients.elementAt(j)).type != 3) {
                                j--;
                                continue;
                            }
                            for (int k = j - 1; k > 0; k--) {
                                lift = ((Material) ingredients.elementAt(j)).layer != 1
                                        && ((Material) ingredients.elementAt(j)).type != 3
                                        ? ((Material) ingredients.elementAt(k)).height + lift : lift;
                            }
                            break;
                        }
                        material.drawY = 174 - offset + lift;
                        positioned = 1;
                    } else if (material.layer == 2) {
                        for (int j = index; j > 0; j--) {
                            if (((Material) ingredients.elementAt(j)).type == 3) {
                                material.drawY = 174 - ((Material) ingredients.elementAt(j)).height - 16;
                                switch (((Material) ingredients.elementAt(j)).kind) {
                                    case 46:
                                        material.drawY = 145.0F;
                                        break;
                                    case 48:
                                        material.drawY = 170.0F;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        positioned = 1;
                    } else {
                        if (material.shape == 1) {
                            offset += 35;
                        }
                        if (material.shape == 2) {
                            offset += 30;
                        }
                        if (material.shape == 3) {
                            offset -= 35;
                            positioned = 0;
                        } else {
                            positioned = 0;
                        }
                    }
                } else {
                    // Kinds 36 and 73 take the same base-relative offset as kinds 38 and 82 below.
                    for (int j = index; j > 0; j--) {
                        offset = ((Material) ingredients.elementAt(j)).type != 3
                                ? offset - ((Material) ingredients.elementAt(j)).height : offset;
                    }
                    material.drawY = 174 - offset;
                    positioned = 1;
                }
            } else {
                for (int j = index; j > 0; j--) {
                    offset = ((Material) ingredients.elementAt(j)).type != 3
                            ? offset - ((Material) ingredients.elementAt(j)).height : offset;
                }
                material.drawY = 174 - offset;
                positioned = 1;
            }
            // Type 1 entries that are not shape 3 but rest on a shape 3 entry trim 6 from offset;
            // this only affects entries that reach the fallback.
            for (int j = index; j > 0; j--) {
                offset = ((Material) ingredients.elementAt(j)).type == 1
                        && ((Material) ingredients.elementAt(j)).shape != 3
                        && ((Material) ingredients.elementAt(j - 1)).shape == 3 ? offset - 6 : offset;
            }
            int coatingHeight;
            // With base kind 48 in the stack, layer 1 type 1 shape 1 entries move up 2 and layer 2
            // type 1 entries up 40, and coatings are reseated at 175 minus the coating heights
            // from this entry down to index 1, its own included. positioned becomes 1 for every
            // entry, so the fallback is skipped and an entry that no branch placed keeps its
            // previous drawY.
            if (hasKind48 == 1) {
                if (material.layer == 1 && material.type == 1 && material.shape == 1) {
                    material.drawY -= 2.0F;
                } else if (material.layer == 2 && material.type == 1) {
                    material.drawY -= 40.0F;
                }
                coatingHeight = 0;
                for (int j = index; j > 0; j--) {
                    coatingHeight = isCoatingKind(((Material) ingredients.elementAt(j)).kind)
                            ? ((Material) ingredients.elementAt(j)).height + coatingHeight : coatingHeight;
                }
                if (isCoatingKind(material.kind)) {
                    material.drawY = 175 - coatingHeight;
                }
                positioned = 1;
            } else {
                coatingHeight = 0;
            }
            // With kind 46 the shape 1 entries move down 2 instead, layer 2 type 1 entries still
            // move up 40, and coatings are reseated from 148. When kind 48 is also present,
            // coatingHeight continues from the sum taken above.
            if (hasKind46 == 1) {
                if (material.layer == 1 && material.type == 1 && material.shape == 1) {
                    material.drawY += 2.0F;
                } else if (material.layer == 2 && material.type == 1) {
                    material.drawY -= 40.0F;
                }
                for (int j = index; j > 0; j--) {
                    coatingHeight = isCoatingKind(((Material) ingredients.elementAt(j)).kind)
                            ? ((Material) ingredients.elementAt(j)).height + coatingHeight : coatingHeight;
                }
                if (isCoatingKind(material.kind)) {
                    material.drawY = 148 - coatingHeight;
                }
                positioned = 1;
            }
            // Only entries that no branch marked as positioned use the plain offset, which by now
            // includes the shape and overlap adjustments.
            if (positioned == 0) {
                material.drawY = 174 - offset;
            }
        }
    }

    /**
     * Snapshot taken before the totals are recomputed each frame.
     */
    private void saveBonuses() {
        savedBonusTaste = bonusTaste;
        savedBonusLook = bonusLook;
        savedBonusUnique = bonusUnique;
    }

    /**
     * Advances every spawned Effect once; called from both update() and recalculate().
     */
    private void updateEffects() {
        for (int i = 0; i < effects.size(); i++) {
            ((Effect) effects.elementAt(i)).update();
        }
    }

    /**
     * Accumulates balance from bottom to top. A material with nonzero balance adds it, and a
     * material with zero balance pulls the running value 10 toward 0, which can step past zero.
     * Example: +40, 0, +5 gives 40, 30, 35, so balanceType is 1; +5 then 0 gives -5.
     */
    private void updateTaste() {
        balance = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.balance == 0) {
                if (balance > 0) {
                    balance -= 10;
                } else if (balance < 0) {
                    balance += 10;
                }
            } else {
                balance = material.balance + balance;
            }
        }
        // The clamp applies only after the whole stack has been summed, so running values in
        // between may leave the range.
        if (balance <= -100) {
            balance = -100;
        }
        if (balance >= 100) {
            balance = 100;
        }
        // After clamping, every value falls into one of the three bands.
        if (balance >= -100 && balance < -30) {
            balanceType = 0;
        } else if (balance >= -30 && balance <= 30) {
            balanceType = 2;
        } else if (balance > 30 && balance <= 100) {
            balanceType = 1;
        }
    }

    /**
     * Counts MakingForm.coins up toward totalTime. While nextStep is positive, each call adds
     * slotIndex and steps nextStep down, and the last step sets coins to totalTime, dropping any
     * rounding remainder. Example: coins 0, totalTime 100 and 30 steps give slotIndex 3; after 30
     * steps coins reach 90 and are then set to 100.
     */
    private void tickProgress() {
        if (MakingForm.nextStep > 0) {
            MakingForm.nextStep--;
            MakingForm.coins += MakingForm.slotIndex;
            if (MakingForm.nextStep == 0) {
                MakingForm.coins = totalTime;
            }
        }
    }

    /**
     * Plain sums over every entry, bottom included, with no skill bonus; crispness and moisture
     * below follow the same pattern.
     */
    private void computeTotalElasticity() {
        totalElasticity = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            totalElasticity = material.elasticity + totalElasticity;
        }
    }

    private void computeTotalCrispness() {
        totalCrispness = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            totalCrispness = material.crispness + totalCrispness;
        }
    }

    private void computeTotalMoisture() {
        totalMoisture = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            totalMoisture = material.moisture + totalMoisture;
        }
    }

    /**
     * Sums the seven flavor values over every entry, bottom included and without bonuses, then
     * refreshes dominantFlavor.
     */
    private void computeSums() {
        totalFruity = 0;
        totalMilky = 0;
        totalBitter = 0;
        totalSour = 0;
        totalSalty = 0;
        totalSpicy = 0;
        totalFloral = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            totalFruity += material.fruity;
            totalMilky += material.milky;
            totalBitter += material.bitter;
            totalSour += material.sour;
            totalSalty += material.salty;
            totalSpicy += material.spicy;
            totalFloral = material.floral + totalFloral;
        }
        computeDominantKind();
    }

    /**
     * Picks the largest flavor total with strict comparisons, so ties go to the earlier flavor and
     * an all-zero stack reports 1. Example: fruity 3, sour 5 and floral 5 give 4.
     */
    private void computeDominantKind() {
        int dominant = 1;
        int highest = totalFruity;
        if (highest < totalMilky) {
            dominant = 2;
            highest = totalMilky;
        }
        if (highest < totalBitter) {
            dominant = 3;
            highest = totalBitter;
        }
        if (highest < totalSour) {
            dominant = 4;
            highest = totalSour;
        }
        if (highest < totalSalty) {
            dominant = 5;
            highest = totalSalty;
        }
        if (highest < totalSpicy) {
            dominant = 6;
            highest = totalSpicy;
        }
        if (highest < totalFloral) {
            dominant = 7;
            int top = totalFloral;
        }
        dominantFlavor = dominant;
    }

    /**
     * Bloom left after paying the base's bloomCost from getSecondSlotValue(), never below 0.
     * Example: bloom 650 and cost 100 leave 550.
     */
    private int remainingBloom() {
        int rest = bloom - getSecondSlotValue();
        return rest < 0 ? 0 : rest;
    }

    /**
     * Returns 2.0 when the main kind's group is in the current event's list, otherwise 1.0. Events
     * 1 to 6 use the kind lists that matchesKindGroup() holds for groups 4, 3, 1, 0, 2 and 5;
     * event 0 boosts groups 9 and 15. With no base, -1 is passed to Shelf.toIndex().
     */
    private double getMultiplier() {
        double multiplier = 1.0;
        int event = AppData.eventType;
        int group = Shelf.toIndex(getMainKind());
        if (event == 1) {
            if (group == 19 || group == 18 || group == 4 || group == 24) {
                multiplier = 2.0;
            }
        } else if (event == 2) {
            if (group == 13 || group == 12 || group == 3 || group == 11 || group == 9) {
                multiplier = 2.0;
            }
        } else if (event == 3) {
            if (group == 14 || group == 16 || group == 1 || group == 22) {
                multiplier = 2.0;
            }
        } else if (event == 4) {
            if (group == 8 || group == 17 || group == 0 || group == 23) {
                multiplier = 2.0;
            }
        } else if (event == 5) {
            if (group == 7 || group == 15 || group == 2 || group == 10) {
                multiplier = 2.0;
            }
        } else if (event == 6) {
            if (group == 20 || group == 21 || group == 5 || group == 6) {
                multiplier = 2.0;
            }
        } else if (event == 0 && (group == 9 || group == 15)) {
            multiplier = 2.0;
        }
        return multiplier;
    }

    /**
     * Same layout as drawBadge(), but with image 113. Example: value 7 draws with 0 and then with
     * 3.
     */
    public static void drawGroupBadge(Graphics graphics, int value, int x, int y) {
        AppData.getInstance();
        AppData.images.draw(graphics, drawOffsetX + x, drawOffsetY + y, 113, 0);
        int rating = 1;
        if (value >= 6) {
            rating = 3;
        } else if (value >= 3) {
            rating = 2;
        }
        AppData.getInstance();
        AppData.images.draw(graphics, drawOffsetX + x, drawOffsetY + y, 113, rating);
    }

    /**
     * With still false, each entry above the bottom counts its bloom plus skill bonus 4, but never
     * less than 10, while the bottom entry counts its raw bloom; with still true every entry
     * counts raw. Example: bloom 3 with bonus 2 counts as 10.
     */
    private void computeBloom(boolean still) {
        bloom = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (i > 0 && !still) {
                int value = material.bloom + MakingForm.getSkillBonus(4);
                if (value < 10) {
                    value = 10;
                }
                bloom = value + bloom;
            } else {
                bloom = material.bloom + bloom;
            }
        }
    }

    /**
     * Adds skill bonus 0 once per entry above the bottom unless still is set. Example: sweetness
     * 0, 1 and 2 with bonus 1 gives 0 + 2 + 3 = 5.
     */
    private void computeSweetness(boolean still) {
        sweetness = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            sweetness = material.sweetness + sweetness;
            if (!still && i > 0) {
                sweetness += MakingForm.getSkillBonus(0);
            }
        }
    }

    /**
     * Type 4 entries add no firmness of their own but still collect the skill bonus, and the
     * bottom entry is in the sum while the divisor counts only the entries above it. Example:
     * firmness 5, 12 and 8 with no bonus gives 25 / 2 = 12 by integer division.
     */
    private void computeAverageFirmness(boolean still) {
        averageFirmness = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.type != 4) {
                averageFirmness = material.firmness + averageFirmness;
            }
            if (!still && i > 0) {
                averageFirmness += MakingForm.getSkillBonus(3);
            }
        }
        // Fewer than two entries would divide by zero or by a negative count, so the result is set
        // to 0 instead.
        if (ingredients.size() - 1 <= 0) {
            averageFirmness = 0;
        } else {
            averageFirmness /= ingredients.size() - 1;
        }
    }

    /**
     * Rebuilds texture from a base of 3 plus every entry's texture, plus skill bonus 1 for each
     * entry above the bottom unless still is set. Example: textures 0, 2 and -1 with bonus 1 give
     * 3 + 0 + 3 + 0 = 6.
     */
    private void computeFreshness(boolean still) {
        texture = 3;
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            texture = material.texture + texture;
            if (!still && i > 0) {
                texture += MakingForm.getSkillBonus(1);
            }
        }
    }

    public static int toShelfKind(int kind) {
        return Shelf.toIndex(kind);
    }

    /**
     * Checks kind against the group held in GameForm.currentSweets.shelfKind, as last written by
     * scoreAgainst() or read from a stream.
     */
    public static boolean matchesGameGroup(int kind) {
        return matchesKindGroup(kind, GameForm.currentSweets);
    }

    /**
     * Label for a value banded like the badges: 6 and up, 3 to 5, and below 3.
     */
    public static String getKindLabel(int value) {
        return value >= 6 ? "\u6fc0\u3042\u307e" : value >= 3 ? "\u3042\u307e\u3044" : "\u3072\u304b\u3048\u3081";
    }

    /**
     * Band index 0 for 6 and up, 1 for 3 to 5 and 2 below 3; getTierLevel() returns the same
     * mapping.
     */
    public static int getTierIndex(int value) {
        return (value >= 6) ? 0 : ((value >= 3) ? 1 : 2);
    }

    /**
     * Text for the same three bands, highest band first.
     */
    public static String getTierText(int value) {
        return value >= 6 ? "\u3055\u3063\u304f\u308a" : value >= 3 ? "\u3057\u3063\u3068\u308a" : "\u306a\u3081\u3089\u304b";
    }

    public static int getTierLevel(int value) {
        int level = 2;
        if (value >= 6) {
            level = 0;
        } else if (value >= 3) {
            level = 1;
        }
        return level;
    }

    /**
     * Kinds that layoutMaterials() lowers past the non-oil toppings beneath them.
     */
    private static boolean isOilKind(int kind) {
        return kind == 8 || kind == 92 || kind == 56 || kind == 84 || kind == 78 || kind == 86;
    }

    /**
     * Fills the shared recipeSlots array for recipe and returns that same array, so each call
     * overwrites what an earlier call returned. A recipe number not listed leaves the previous
     * contents in place. Example: recipe 21 asks for base kind 6 and three toppings of category
     * 503.
     */
    private int[] buildRecipeIngredients(int recipe) {
        switch (recipe) {
            case 1:
                recipeSlots[0] = 2;
                recipeSlots[1] = 502;
                recipeSlots[2] = 502;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 5:
                recipeSlots[0] = 54;
                recipeSlots[1] = 504;
                recipeSlots[2] = 502;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 6:
                recipeSlots[0] = 0;
                recipeSlots[1] = 503;
                recipeSlots[2] = 503;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 21:
                recipeSlots[0] = 6;
                recipeSlots[1] = 503;
                recipeSlots[2] = 503;
                recipeSlots[3] = 503;
                recipeSlots[4] = -1;
                break;
            case 29:
                recipeSlots[0] = 0;
                recipeSlots[1] = 502;
                recipeSlots[2] = 508;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 30:
                recipeSlots[0] = 2;
                recipeSlots[1] = 502;
                recipeSlots[2] = 504;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 34:
                recipeSlots[0] = 0;
                recipeSlots[1] = 501;
                recipeSlots[2] = 502;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 35:
                recipeSlots[0] = 29;
                recipeSlots[1] = 502;
                recipeSlots[2] = 502;
                recipeSlots[3] = 508;
                recipeSlots[4] = 504;
                break;
            case 39:
                recipeSlots[0] = 42;
                recipeSlots[1] = 505;
                recipeSlots[2] = 506;
                recipeSlots[3] = 509;
                recipeSlots[4] = 504;
                break;
            case 40:
                recipeSlots[0] = 43;
                recipeSlots[1] = 503;
                recipeSlots[2] = 503;
                recipeSlots[3] = 502;
                recipeSlots[4] = -1;
                break;
            case 41:
                recipeSlots[0] = 2;
                recipeSlots[1] = 502;
                recipeSlots[2] = 508;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 42:
                recipeSlots[0] = 30;
                recipeSlots[1] = 502;
                recipeSlots[2] = 502;
                recipeSlots[3] = 502;
                recipeSlots[4] = 504;
                break;
            case 43:
                recipeSlots[0] = 2;
                recipeSlots[1] = 502;
                recipeSlots[2] = 507;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 44:
                recipeSlots[0] = 49;
                recipeSlots[1] = 502;
                recipeSlots[2] = 502;
                recipeSlots[3] = 504;
                recipeSlots[4] = -1;
                break;
            case 45:
                recipeSlots[0] = 21;
                recipeSlots[1] = 503;
                recipeSlots[2] = 503;
                recipeSlots[3] = 503;
                recipeSlots[4] = 504;
                break;
            case 46:
                recipeSlots[0] = 44;
                recipeSlots[1] = 502;
                recipeSlots[2] = 502;
                recipeSlots[3] = 502;
                recipeSlots[4] = 507;
                break;
            case 47:
                recipeSlots[0] = 53;
                recipeSlots[1] = 503;
                recipeSlots[2] = 503;
                recipeSlots[3] = 502;
                recipeSlots[4] = -1;
                break;
            case 48:
                recipeSlots[0] = 46;
                recipeSlots[1] = 504;
                recipeSlots[2] = 510;
                recipeSlots[3] = 502;
                recipeSlots[4] = 502;
                break;
            case 49:
                recipeSlots[0] = 41;
                recipeSlots[1] = 502;
                recipeSlots[2] = 502;
                recipeSlots[3] = 508;
                recipeSlots[4] = -1;
                break;
            case 50:
                recipeSlots[0] = 1;
                recipeSlots[1] = 501;
                recipeSlots[2] = 508;
                recipeSlots[3] = 508;
                recipeSlots[4] = -1;
                break;
            case 51:
                recipeSlots[0] = 1;
                recipeSlots[1] = 501;
                recipeSlots[2] = 507;
                recipeSlots[3] = 507;
                recipeSlots[4] = 502;
                break;
            case 52:
                recipeSlots[0] = 5;
                recipeSlots[1] = 502;
                recipeSlots[2] = 504;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 53:
                recipeSlots[0] = 54;
                recipeSlots[1] = 502;
                recipeSlots[2] = 502;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            case 54:
                recipeSlots[0] = 0;
                recipeSlots[1] = 504;
                recipeSlots[2] = 508;
                recipeSlots[3] = -1;
                recipeSlots[4] = -1;
                break;
            default:
                break;
        }
        return recipeSlots;
    }

    /**
     * Maps a material kind to the topping category used by recipes, 501 to 510, or -1 for any kind
     * not listed, -1 included. Example: kind 64 gives 505 and kind 65 gives 506.
     */
    private static int toCategoryId(int kind) {
        int category = -1;
        if (kind == 9 || kind == 59 || kind == 16 || kind == 4) {
            category = 501;
        } else if (kind == 37 || kind == 17 || kind == 79 || kind == 73 || kind == 10 || kind == 98 || kind == 107) {
            category = 502;
        } else if (kind == 36 || kind == 86 || kind == 24 || kind == 92 || kind == 11 || kind == 82 || kind == 67
                || kind == 66 || kind == 93 || kind == 94 || kind == 95 || kind == 102 || kind == 104 || kind == 105
                || kind == 110 || kind == 108) {
            category = 503;
        } else if (kind == 70 || kind == 78 || kind == 75 || kind == 72 || kind == 97 || kind == 101) {
            category = 504;
        } else if (kind == 64) {
            category = 505;
        } else if (kind == 65) {
            category = 506;
        } else if (kind == 80) {
            category = 509;
        } else if (kind == 33 || kind == 31 || kind == 76 || kind == 32 || kind == 106) {
            category = 508;
        } else if (kind == 14 || kind == 100) {
            category = 510;
        } else if (kind == 62 || kind == 60 || kind == 88 || kind == 58 || kind == 87 || kind == 81 || kind == 57
                || kind == 61 || kind == 63 || kind == 68 || kind == 103 || kind == 111 || kind == 112 || kind == 113) {
            category = 507;
        }
        return category;
    }

    /**
     * Counts down from 9 as tryUseRetry() raises retryCount.
     */
    public final int getRemainingTries() {
        return 9 - retryCount;
    }

    /**
     * Scores this stack against the twelve samples that GameForm.loadSample() supplies, judge n
     * against sample n, into result1 to result12. One scratch Sweets is reloaded for every sample,
     * and each scoreAgainst() call also rewrites this object's shelfKind.
     */
    public final void evaluateRecipes() {
        Sweets sweets = new Sweets();
        GameForm.loadSample(1, sweets);
        result1 = scoreAgainst(sweets, 1);
        GameForm.loadSample(2, sweets);
        result2 = scoreAgainst(sweets, 2);
        GameForm.loadSample(3, sweets);
        result3 = scoreAgainst(sweets, 3);
        GameForm.loadSample(4, sweets);
        result4 = scoreAgainst(sweets, 4);
        GameForm.loadSample(5, sweets);
        result5 = scoreAgainst(sweets, 5);
        GameForm.loadSample(6, sweets);
        result6 = scoreAgainst(sweets, 6);
        GameForm.loadSample(7, sweets);
        result7 = scoreAgainst(sweets, 7);
        GameForm.loadSample(8, sweets);
        result8 = scoreAgainst(sweets, 8);
        GameForm.loadSample(9, sweets);
        result9 = scoreAgainst(sweets, 9);
        GameForm.loadSample(10, sweets);
        result10 = scoreAgainst(sweets, 10);
        GameForm.loadSample(11, sweets);
        result11 = scoreAgainst(sweets, 11);
        GameForm.loadSample(12, sweets);
        result12 = scoreAgainst(sweets, 12);
    }

    public final int getResult1() {
        return result1;
    }

    public final int getResult2() {
        return result2;
    }

    public final int getResult3() {
        return result3;
    }

    public final int getResult4() {
        return result4;
    }

    public final int getResult5() {
        return result5;
    }

    public final int getResult6() {
        return result6;
    }

    public final int getResult7() {
        return result7;
    }

    public final int getResult8() {
        return result8;
    }

    public final int getResult9() {
        return result9;
    }

    public final int getResult10() {
        return result10;
    }

    public final int getResult11() {
        return result11;
    }

    public final int getResult12() {
        return result12;
    }

    /**
     * progress.values[2] holds a zero-based judge index; the result for that judge is returned, or
     * 0 when the index is outside 0 to 11. getSelectedResult() does the same lookup.
     */
    public final int getSelectedResultByTier() {
        int result = 0;
        switch (AppData.getInstance().progress.values[2] + 1) {
            case 1:
                result = result1;
                break;
            case 2:
                result = result2;
                break;
            case 3:
                result = result3;
                break;
            case 4:
                result = result4;
                break;
            case 5:
                result = result5;
                break;
            case 6:
                result = result6;
                break;
            case 7:
                result = result7;
                break;
            case 8:
                result = result8;
                break;
            case 9:
                result = result9;
                break;
            case 10:
                result = result10;
                break;
            case 11:
                result = result11;
                break;
            case 12:
                result = result12;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * -1 marks a judge as not yet scored.
     */
    public final void resetResults() {
        result1 = -1;
        result2 = -1;
        result3 = -1;
        result4 = -1;
        result5 = -1;
        result6 = -1;
        result7 = -1;
        result8 = -1;
        result9 = -1;
        result10 = -1;
        result11 = -1;
        result12 = -1;
    }

    /**
     * Sets every entry's highlight to 2.
     */
    public final void markAllDone() {
        for (int i = 0; i < ingredients.size(); i++) {
            ((Material) ingredients.elementAt(i)).highlight = 2;
        }
    }

    /**
     * bloomCost of the base when it sits at index 1; otherwise that of whatever entry is at index
     * 2, and 0 when that index does not exist or there are fewer than two entries.
     */
    public final int getSecondSlotValue() {
        int cost = 0;
        if (ingredients.size() >= 2) {
            if (((Material) ingredients.elementAt(1)).type != 3) {
                if (ingredients.size() >= 3) {
                    cost = ((Material) ingredients.elementAt(2)).bloomCost;
                }
            } else {
                cost = ((Material) ingredients.elementAt(1)).bloomCost;
            }
        }
        return cost;
    }

    /**
     * Kind of the first type 3 entry scanning from the bottom, or -1 when there is none;
     * getMainMaterial() runs the same scan but falls back to 0.
     */
    public final int getMainKind() {
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.type == 3) {
                return material.kind;
            }
        }
        return -1;
    }

    public final boolean hasFewAttempts() {
        return serveCount < 3;
    }

    /**
     * Adds Material.getCategoryValue() over every entry's kind; sumCategories() computes the same
     * sum.
     */
    public final int sumCategoryValues() {
        int sum = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            sum += Material.getCategoryValue(((Material) ingredients.elementAt(i)).kind);
        }
        return sum;
    }

    /**
     * Counts the entries that have landed.
     */
    public final int countPlaced() {
        int count = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            if (((Material) ingredients.elementAt(i)).placed) {
                count++;
            }
        }
        return count;
    }

    /**
     * Bands the remaining bloom into tier: above 800 gives 5, above 600 gives 4, above 400 gives
     * 3, above 200 gives 2, above 0 gives 1, otherwise 0. Example: 550 remaining gives 3.
     */
    public final void updateBloom() {
        if (remainingBloom() > 800) {
            tier = 5;
        } else if (remainingBloom() > 600) {
            tier = 4;
        } else if (remainingBloom() > 400) {
            tier = 3;
        } else if (remainingBloom() > 200) {
            tier = 2;
        } else if (remainingBloom() > 0) {
            tier = 1;
        } else {
            tier = 0;
        }
        // isActive follows whether any bloom remains after the base cost.
        if (tier == 0) {
            isActive = false;
        } else {
            isActive = true;
        }
    }

    public final int getUsageCount() {
        return usageCount;
    }

    public final void incrementUsage() {
        usageCount++;
    }

    /**
     * Example: recipeBonusA 5 gives 1.15.
     */
    public final double getBonusFactorB() {
        return 1.0 + 0.03 * recipeBonusA;
    }

    /**
     * Scores the combo rules for entries not yet marked comboChecked, adding ruleWeights rows into
     * their comboTaste, comboLook and comboUnique and then marking them. The return value is the
     * three-way sum of the last unchecked entry processed, or 0 when none remain. target only
     * decides the kind check: kinds 31, 32, 33 and 76 return 0 and leave every entry untouched.
     */
    public final int scoreMaterial(Material target) {
        int total;
        if (target.kind != 31 && target.kind != 32 && target.kind != 76 && target.kind != 33) {
            total = 0;
            for (int index = 0; index < ingredients.size(); index++) {
                Material current = (Material) ingredients.elementAt(index);
                // Values pile on top of whatever the entry already held, unlike
                // scoreMaterialMode(), which clears them first.
                if (!current.comboChecked) {
                    // back walks down from this entry. Rules that compare with entry back - 1 test
                    // each lower entry in turn, while rules that compare with index - 1 are tested
                    // and added again on every step. Example: a type 2 entry at index 3 directly
                    // on a type 4 entry gains rule 2's 15 taste three times, 45 in all, when
                    // neither stop test fires.
                    for (int back = index; back > 0; back--) {
                        // prev becomes the nearest entry below that has a nonzero shape.
                        int prev = index - 1;
                        if (((Material) ingredients.elementAt(prev)).shape == 0) {
                            do {
                                if (((Material) ingredients.elementAt(prev)).shape != 0) {
                                    break;
                                }
                                prev--;
                            } while (prev >= 0);
                        }
                        // Sharing a group with that entry, or being a type 2 directly on another
                        // type 2, zeroes this entry's combo values and ends its walk. Both tests
                        // look at the same entries on every step, so they either stop the walk at
                        // once or never.
                        if (current.group == ((Material) ingredients.elementAt(prev)).group) {
                            current.comboTaste = 0;
                            current.comboLook = 0;
                            current.comboUnique = 0;
                            break;
                        }
                        if (current.type == 2 && ((Material) ingredients.elementAt(index - 1)).type == 2) {
                            current.comboTaste = 0;
                            current.comboLook = 0;
                            current.comboUnique = 0;
                            break;
                        }
                        ruleMultiplier = 1;
                        // Rule 0: this entry and the lower entry are both elastic.
                        if (current.elasticity > 0 && ((Material) ingredients.elementAt(back - 1)).elasticity > 0) {
                            current.comboTaste += ruleWeights[0][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[0][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[0][2] * ruleMultiplier;
                        }
                        // Rule 2: a type 2 entry directly on a type 4 entry.
                        if (current.type == 2 && ((Material) ingredients.elementAt(index - 1)).type == 4) {
                            current.comboTaste += ruleWeights[2][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[2][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[2][2] * ruleMultiplier;
                        }
                        // Rule 3: both entries are sweet.
                        if (current.sweetness > 0 && ((Material) ingredients.elementAt(back - 1)).sweetness > 0) {
                            current.comboTaste += ruleWeights[3][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[3][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[3][2] * ruleMultiplier;
                        }
                        // Rule 5: shape 2 directly on shape 3; rule 6 below is a liquid directly
                        // on a non-liquid.
                        if (current.shape == 2 && ((Material) ingredients.elementAt(index - 1)).shape == 3) {
                            current.comboTaste += ruleWeights[5][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[5][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[5][2] * ruleMultiplier;
                        }
                        if (current.liquid == 1 && ((Material) ingredients.elementAt(index - 1)).liquid == 0) {
                            current.comboTaste += ruleWeights[6][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[6][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[6][2] * ruleMultiplier;
                        }
                        // Rule 7: both entries have firmness 9 or less and the lower one is not
                        // type 4.
                        if (current.firmness <= 9 && ((Material) ingredients.elementAt(back - 1)).firmness <= 9
                                && ((Material) ingredients.elementAt(back - 1)).type != 4) {
                            current.comboTaste += ruleWeights[7][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[7][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[7][2] * ruleMultiplier;
                        }
                        // Rule 8: a non-type-4 shape 3 entry directly on a type 4 shape 3 entry at
                        // index 0.
                        if (current.shape == 3 && current.type != 4 && ((Material) ingredients.elementAt(index - 1)).shape == 3
                                && ((Material) ingredients.elementAt(index - 1)).type == 4 && index - 1 == 0) {
                            current.comboTaste += ruleWeights[8][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[8][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[8][2] * ruleMultiplier;
                        }
                        // Rule 10: a shape 1 entry whose nearest nonzero-shape entry below is
                        // shape 2 scores when a shape 3 entry lies further down before another
                        // shape 1 is met; the scan stops above index 0.
                        int search = index - 1;
                        if (((Material) ingredients.elementAt(search)).shape == 0) {
                            do {
                                if (((Material) ingredients.elementAt(search)).shape != 0) {
                                    break;
                                }
                                search--;
                            } while (search >= 0);
                        }
                        if (current.shape == 1 && ((Material) ingredients.elementAt(search)).shape == 2) {
                            int foundBase = 0;
                            for (; search > 0; search--) {
                                if (((Material) ingredients.elementAt(search)).shape == 3) {
                                    foundBase = 1;
                                } else if (((Material) ingredients.elementAt(search)).shape == 1) {
                                    break;
                                }
                            }
                            if (foundBase == 1) {
                                current.comboTaste += ruleWeights[10][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[10][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[10][2] * ruleMultiplier;
                            }
                        }
                        // Rule 11: this entry and the one directly below share any flavor.
                        if (current.fruity > 0 && ((Material) ingredients.elementAt(index - 1)).fruity > 0
                                || current.milky > 0 && ((Material) ingredients.elementAt(index - 1)).milky > 0
                                || current.bitter > 0 && ((Material) ingredients.elementAt(index - 1)).bitter > 0
                                || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                || current.salty > 0 && ((Material) ingredients.elementAt(index - 1)).salty > 0
                                || current.spicy > 0 && ((Material) ingredients.elementAt(index - 1)).spicy > 0
                                || current.floral > 0 && ((Material) ingredients.elementAt(index - 1)).floral > 0) {
                            current.comboTaste += ruleWeights[11][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[11][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[11][2] * ruleMultiplier;
                        }
                        // Rule 13: a fruity entry without floral resting on a floral entry, or
                        // failing that, a fruity entry without spicy resting on a spicy one; at
                        // most one of the two scores per step.
                        if (current.fruity > 0 && current.floral == 0 && ((Material) ingredients.elementAt(index - 1)).floral > 0) {
                            current.comboTaste += ruleWeights[13][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[13][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[13][2] * ruleMultiplier;
                        } else if (current.fruity > 0 && current.spicy == 0 && ((Material) ingredients.elementAt(index - 1)).spicy > 0) {
                            current.comboTaste += ruleWeights[13][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[13][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[13][2] * ruleMultiplier;
                        }
                        // Rule 14: the listed flavor pairs, such as fruity on milky or sour on
                        // bitter.
                        if (current.fruity > 0 && ((Material) ingredients.elementAt(index - 1)).milky > 0
                                || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).salty > 0
                                || current.bitter > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                || current.milky > 0 && ((Material) ingredients.elementAt(index - 1)).fruity > 0
                                || current.salty > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).bitter > 0) {
                            current.comboTaste += ruleWeights[14][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[14][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[14][2] * ruleMultiplier;
                        }
                        // Rule 15: both entries have negative balance; failing that, a negative
                        // entry also scores against a negative bottom entry.
                        if (current.balance < 0 && ((Material) ingredients.elementAt(back - 1)).balance < 0) {
                            current.comboTaste += ruleWeights[15][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[15][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[15][2] * ruleMultiplier;
                        } else if (current.balance < 0 && ((Material) ingredients.elementAt(0)).balance < 0) {
                            current.comboTaste += ruleWeights[15][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[15][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[15][2] * ruleMultiplier;
                        }
                        // Rule 16: an elastic entry paired with kind 1, 37, 10 or 79, in either
                        // order.
                        if (current.elasticity > 0 && (((Material) ingredients.elementAt(back - 1)).kind == 1
                                || ((Material) ingredients.elementAt(back - 1)).kind == 37
                                || ((Material) ingredients.elementAt(back - 1)).kind == 10
                                || ((Material) ingredients.elementAt(back - 1)).kind == 79
                                || ((Material) ingredients.elementAt(back - 1)).kind == 1)) {
                            current.comboTaste += ruleWeights[16][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[16][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[16][2] * ruleMultiplier;
                        } else if (((Material) ingredients.elementAt(back - 1)).elasticity > 0 && (current.kind == 1
                                || current.kind == 37 || current.kind == 10 || current.kind == 79 || current.kind == 1)) {
                            current.comboTaste += ruleWeights[16][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[16][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[16][2] * ruleMultiplier;
                        }
                        // Rule 17: kind 23 paired with kind 84 or 83 in either order; rule 19
                        // below pairs kinds 64 and 65 the same way.
                        if (current.kind == 23 && (((Material) ingredients.elementAt(back - 1)).kind == 84
                                || ((Material) ingredients.elementAt(back - 1)).kind == 83)) {
                            current.comboTaste += ruleWeights[17][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[17][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[17][2] * ruleMultiplier;
                        } else if (((Material) ingredients.elementAt(back - 1)).kind == 23
                                && (current.kind == 84 || current.kind == 83)) {
                            current.comboTaste += ruleWeights[17][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[17][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[17][2] * ruleMultiplier;
                        }
                        if (current.kind == 64 && ((Material) ingredients.elementAt(back - 1)).kind == 65) {
                            current.comboTaste += ruleWeights[19][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[19][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[19][2] * ruleMultiplier;
                        } else if (((Material) ingredients.elementAt(back - 1)).kind == 64 && current.kind == 65) {
                            current.comboTaste += ruleWeights[19][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[19][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[19][2] * ruleMultiplier;
                        }
                        // Rule 20: two type 1 shape 3 entries; rule 21 below is type 1 directly on
                        // type 2.
                        if (current.type == 1 && current.shape == 3 && ((Material) ingredients.elementAt(back - 1)).type == 1
                                && ((Material) ingredients.elementAt(back - 1)).shape == 3) {
                            current.comboTaste += ruleWeights[20][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[20][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[20][2] * ruleMultiplier;
                        }
                        if (current.type == 1 && ((Material) ingredients.elementAt(index - 1)).type == 2) {
                            current.comboTaste += ruleWeights[21][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[21][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[21][2] * ruleMultiplier;
                        }
                        // Rule 12 is texture above 1 on positive texture, and rule 22 below is
                        // texture under -1 on negative texture.
                        if (current.texture > 1 && ((Material) ingredients.elementAt(back - 1)).texture > 0) {
                            current.comboTaste += ruleWeights[12][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[12][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[12][2] * ruleMultiplier;
                        }
                        if (current.texture < -1 && ((Material) ingredients.elementAt(back - 1)).texture < 0) {
                            current.comboTaste += ruleWeights[22][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[22][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[22][2] * ruleMultiplier;
                        }
                    }
                    // The mark keeps later calls, and the combo pass in update(), from testing
                    // this entry again.
                    current.comboChecked = true;
                    // This entry's three combo values become the result, replaced by each later
                    // unchecked entry.
                    int partial = current.comboTaste + current.comboLook;
                    total = current.comboUnique + partial;
                }
            }
        } else {
            total = 0;
        }
        return total;
    }

    /**
     * Same walk as scoreMaterial(), but only the rule numbered mode is tested, every entry's combo
     * values are cleared first, and each hit sets highlight 20 on this entry and, for most rules,
     * on the entry it paired with. Mode numbers are the ruleWeights row numbers.
     */
    public final int scoreMaterialMode(Material target, int mode) {
        int total;
        if (target.kind != 31 && target.kind != 32 && target.kind != 76 && target.kind != 33) {
            total = 0;
            for (int index = 0; index < ingredients.size(); index++) {
                Material current = (Material) ingredients.elementAt(index);
                // Cleared even for entries already checked, so their combo values stay 0 after
                // this call.
                current.comboTaste = 0;
                current.comboLook = 0;
                current.comboUnique = 0;
                if (!current.comboChecked) {
                    for (int back = index; back > 0; back--) {
                        int prev = index - 1;
                        if (((Material) ingredients.elementAt(prev)).shape == 0) {
                            do {
                                if (((Material) ingredients.elementAt(prev)).shape != 0) {
                                    break;
                                }
                                prev--;
                            } while (prev >= 0);
                        }
                        if (current.group == ((Material) ingredients.elementAt(prev)).group) {
                            current.comboTaste = 0;
                            current.comboLook = 0;
                            current.comboUnique = 0;
                            break;
                        }
                        if (current.type == 2 && ((Material) ingredients.elementAt(index - 1)).type == 2) {
                            current.comboTaste = 0;
                            current.comboLook = 0;
                            current.comboUnique = 0;
                            break;
                        }
                        ruleMultiplier = 1;
                        if (mode == 0 && current.elasticity > 0 && ((Material) ingredients.elementAt(back - 1)).elasticity > 0) {
                            current.comboTaste += ruleWeights[0][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[0][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[0][2] * ruleMultiplier;
                            // Rules 0 and 10 highlight only this entry.
                            current.highlight = 20;
                        }
                        if (mode == 2 && current.type == 2 && ((Material) ingredients.elementAt(index - 1)).type == 4) {
                            current.comboTaste += ruleWeights[2][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[2][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[2][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                        }
                        if (mode == 3 && current.sweetness > 0 && ((Material) ingredients.elementAt(back - 1)).sweetness > 0) {
                            current.comboTaste += ruleWeights[3][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[3][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[3][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                        }
                        if (mode == 5 && current.shape == 2 && ((Material) ingredients.elementAt(index - 1)).shape == 3) {
                            current.comboTaste += ruleWeights[5][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[5][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[5][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                        }
                        if (mode == 6 && current.liquid == 1 && ((Material) ingredients.elementAt(index - 1)).liquid == 0) {
                            current.comboTaste += ruleWeights[6][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[6][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[6][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                        }
                        if (mode == 7 && current.firmness <= 9 && ((Material) ingredients.elementAt(back - 1)).firmness <= 9
                                && ((Material) ingredients.elementAt(back - 1)).type != 4) {
                            current.comboTaste += ruleWeights[7][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[7][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[7][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                        }
                        if (mode == 8 && current.shape == 3 && current.type != 4
                                && ((Material) ingredients.elementAt(index - 1)).shape == 3
                                && ((Material) ingredients.elementAt(index - 1)).type == 4 && index - 1 == 0) {
                            current.comboTaste += ruleWeights[8][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[8][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[8][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                        }
                        // Mode 10 repeats rule 10's downward scan from scoreMaterial().
                        if (mode == 10) {
                            int search = index - 1;
                            if (((Material) ingredients.elementAt(search)).shape == 0) {
                                do {
                                    if (((Material) ingredients.elementAt(search)).shape != 0) {
                                        break;
                                    }
                                    search--;
                                } while (search >= 0);
                            }
                            if (current.shape == 1 && ((Material) ingredients.elementAt(search)).shape == 2) {
                                int foundBase = 0;
                                for (; search > 0; search--) {
                                    if (((Material) ingredients.elementAt(search)).shape == 3) {
                                        foundBase = 1;
                                    } else if (((Material) ingredients.elementAt(search)).shape == 1) {
                                        break;
                                    }
                                }
                                if (foundBase == 1) {
                                    current.comboTaste += ruleWeights[10][0] * ruleMultiplier;
                                    current.comboLook += ruleWeights[10][1] * ruleMultiplier;
                                    current.comboUnique += ruleWeights[10][2] * ruleMultiplier;
                                    current.highlight = 20;
                                }
                            }
                        }
                        if (mode == 11 && (current.fruity > 0 && ((Material) ingredients.elementAt(index - 1)).fruity > 0
                                || current.milky > 0 && ((Material) ingredients.elementAt(index - 1)).milky > 0
                                || current.bitter > 0 && ((Material) ingredients.elementAt(index - 1)).bitter > 0
                                || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                || current.salty > 0 && ((Material) ingredients.elementAt(index - 1)).salty > 0
                                || current.spicy > 0 && ((Material) ingredients.elementAt(index - 1)).spicy > 0
                                || current.floral > 0 && ((Material) ingredients.elementAt(index - 1)).floral > 0)) {
                            current.comboTaste += ruleWeights[11][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[11][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[11][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                        }
                        if (mode == 13) {
                            if (current.fruity > 0 && current.floral == 0 && ((Material) ingredients.elementAt(index - 1)).floral > 0) {
                                current.comboTaste += ruleWeights[13][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[13][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[13][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                            } else if (current.fruity > 0 && current.spicy == 0
                                    && ((Material) ingredients.elementAt(index - 1)).spicy > 0) {
                                current.comboTaste += ruleWeights[13][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[13][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[13][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                            }
                        }
                        if (mode == 14 && (current.fruity > 0 && ((Material) ingredients.elementAt(index - 1)).milky > 0
                                || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).salty > 0
                                || current.bitter > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                || current.milky > 0 && ((Material) ingredients.elementAt(index - 1)).fruity > 0
                                || current.salty > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).bitter > 0)) {
                            current.comboTaste += ruleWeights[14][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[14][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[14][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                        }
                        // The bottom-entry case of mode 15 highlights entry 0 instead of the
                        // neighbor.
                        if (mode == 15) {
                            if (current.balance < 0 && ((Material) ingredients.elementAt(back - 1)).balance < 0) {
                                current.comboTaste += ruleWeights[15][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[15][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[15][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                            } else if (current.balance < 0 && ((Material) ingredients.elementAt(0)).balance < 0) {
                                current.comboTaste += ruleWeights[15][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[15][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[15][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(0)).highlight = 20;
                            }
                        }
                        if (mode == 16) {
                            if (current.elasticity > 0 && (((Material) ingredients.elementAt(back - 1)).kind == 1
                                    || ((Material) ingredients.elementAt(back - 1)).kind == 37
                                    || ((Material) ingredients.elementAt(back - 1)).kind == 10
                                    || ((Material) ingredients.elementAt(back - 1)).kind == 79
                                    || ((Material) ingredients.elementAt(back - 1)).kind == 1)) {
                                current.comboTaste += ruleWeights[16][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[16][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[16][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                            } else if (((Material) ingredients.elementAt(back - 1)).elasticity > 0 && (current.kind == 1
                                    || current.kind == 37 || current.kind == 10 || current.kind == 79 || current.kind == 1)) {
                                current.comboTaste += ruleWeights[16][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[16][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[16][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                            }
                        }
                        if (mode == 17) {
                            if (current.kind == 23 && (((Material) ingredients.elementAt(back - 1)).kind == 84
                                    || ((Material) ingredients.elementAt(back - 1)).kind == 83)) {
                                current.comboTaste += ruleWeights[17][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[17][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[17][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                            } else if (((Material) ingredients.elementAt(back - 1)).kind == 23
                                    && (current.kind == 84 || current.kind == 83)) {
                                current.comboTaste += ruleWeights[17][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[17][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[17][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                            }
                        }
                        if (mode == 19) {
                            if (current.kind == 64 && ((Material) ingredients.elementAt(back - 1)).kind == 65) {
                                current.comboTaste += ruleWeights[19][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[19][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[19][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                            } else if (((Material) ingredients.elementAt(back - 1)).kind == 64 && current.kind == 65) {
                                current.comboTaste += ruleWeights[19][0] * ruleMultiplier;
                                current.comboLook += ruleWeights[19][1] * ruleMultiplier;
                                current.comboUnique += ruleWeights[19][2] * ruleMultiplier;
                                current.highlight = 20;
                                ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                            }
                        }
                        if (mode == 20 && current.type == 1 && current.shape == 3
                                && ((Material) ingredients.elementAt(back - 1)).type == 1
                                && ((Material) ingredients.elementAt(back - 1)).shape == 3) {
                            current.comboTaste += ruleWeights[20][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[20][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[20][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                        }
                        if (mode == 21 && current.type == 1 && ((Material) ingredients.elementAt(index - 1)).type == 2) {
                            current.comboTaste += ruleWeights[21][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[21][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[21][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(index - 1)).highlight = 20;
                        }
                        if (mode == 12 && current.texture > 1 && ((Material) ingredients.elementAt(back - 1)).texture > 0) {
                            current.comboTaste += ruleWeights[12][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[12][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[12][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                        }
                        if (mode == 22 && current.texture < -1 && ((Material) ingredients.elementAt(back - 1)).texture < 0) {
                            current.comboTaste += ruleWeights[22][0] * ruleMultiplier;
                            current.comboLook += ruleWeights[22][1] * ruleMultiplier;
                            current.comboUnique += ruleWeights[22][2] * ruleMultiplier;
                            current.highlight = 20;
                            ((Material) ingredients.elementAt(back - 1)).highlight = 20;
                        }
                    }
                    current.comboChecked = true;
                    int partial = current.comboTaste + current.comboLook;
                    total = current.comboUnique + partial;
                }
            }
        } else {
            total = 0;
        }
        return total;
    }

    /**
     * Appends a copy of template id from GameForm.materials, starting at y offsetY + 79 with no
     * velocity; justAdded makes the next update() credit its values exactly once.
     */
    public final void addMaterial(int id, int offsetY) {
        Material material = new Material();
        GameForm.materials.elementAt(id).copyTo(material);
        material.y = offsetY + 79;
        material.velocity = 0.0F;
        material.justAdded = true;
        ingredients.addElement(material);
    }

    /**
     * Copies the scalar state into sweets and replaces its ingredients with new Material objects
     * filled by Material.copyTo(), so the two stacks share no entries. balance, the live bonus
     * fields, retryCount, comboResult and popups are not copied.
     */
    public final void copyTo(Sweets sweets) {
        sweets.title = title;
        sweets.sweetness = sweetness;
        sweets.tasteGain = tasteGain;
        sweets.lookGain = lookGain;
        sweets.savedBonusTaste = savedBonusTaste;
        sweets.savedBonusLook = savedBonusLook;
        sweets.savedBonusUnique = savedBonusUnique;
        sweets.storedY = storedY;
        sweets.storedX = storedX;
        sweets.storedZ = storedZ;
        sweets.totalTime = totalTime;
        sweets.bloom = bloom;
        sweets.balanceType = balanceType;
        sweets.averageFirmness = averageFirmness;
        sweets.dominantFlavor = dominantFlavor;
        sweets.score = score;
        sweets.shelfKind = shelfKind;
        sweets.points = points;
        sweets.decoration = decoration;
        sweets.texture = texture;
        sweets.locked = locked;
        sweets.totalFruity = totalFruity;
        sweets.totalMilky = totalMilky;
        sweets.totalBitter = totalBitter;
        sweets.totalSour = totalSour;
        sweets.totalSalty = totalSalty;
        sweets.totalSpicy = totalSpicy;
        sweets.totalFloral = totalFloral;
        sweets.totalElasticity = totalElasticity;
        sweets.totalCrispness = totalCrispness;
        sweets.totalMoisture = totalMoisture;
        sweets.favorite = favorite;
        sweets.rank = rank;
        sweets.result1 = result1;
        sweets.result2 = result2;
        sweets.result3 = result3;
        sweets.result4 = result4;
        sweets.result5 = result5;
        sweets.result6 = result6;
        sweets.result7 = result7;
        sweets.result8 = result8;
        sweets.result9 = result9;
        sweets.result10 = result10;
        sweets.result11 = result11;
        sweets.result12 = result12;
        sweets.flavorW = flavorW;
        sweets.flavorX = flavorX;
        sweets.flavorY = flavorY;
        sweets.flavorZ = flavorZ;
        sweets.flavorAa = flavorAa;
        sweets.flavorAb = flavorAb;
        sweets.topLimit = topLimit;
        sweets.energy = energy;
        sweets.charm = charm;
        sweets.fame = fame;
        sweets.mood = mood;
        sweets.hype = hype;
        sweets.salesTotal = salesTotal;
        sweets.salesCount = salesCount;
        sweets.serveCount = serveCount;
        sweets.isActive = isActive;
        sweets.tier = tier;
        sweets.usageCount = usageCount;
        sweets.recipeBonusA = recipeBonusA;
        sweets.recipeBonusB = recipeBonusB;
        sweets.recipeBonusC = recipeBonusC;
        sweets.recipeBonusD = recipeBonusD;
        sweets.recipeBonusE = recipeBonusE;
        sweets.recipeBonusF = recipeBonusF;
        sweets.hasNote = hasNote;
        sweets.cookMessage1 = cookMessage1;
        sweets.cookMessage2 = cookMessage2;
        sweets.variant = variant;
        sweets.ingredients.removeAllElements();
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = new Material();
            ((Material) ingredients.elementAt(i)).copyTo(material);
            sweets.ingredients.addElement(material);
        }
        // Only nonzero timers are copied, so the target keeps its own timer wherever this one is
        // 0.
        for (int i = 0; i < effectTimers.length; i++) {
            if (effectTimers[i] != 0) {
                sweets.effectTimers[i] = effectTimers[i];
            }
        }
    }

    /**
     * Reads fields in exactly the order and widths that writeTo() uses, so the two methods must
     * change together. Materials are appended to the current ingredients, and some totals are
     * rebuilt from them at the end.
     */
    public final void readFrom(InputStream stream) throws IOException {
        title = StreamUtil.readString(stream);
        // Values stored as shorts or bytes come back sign-extended, so anything that did not fit
        // when saved returns wrapped.
        balance = StreamUtil.readShort(stream);
        balanceType = StreamUtil.readByte(stream);
        sweetness = StreamUtil.readShort(stream);
        tasteGain = StreamUtil.readShort(stream);
        lookGain = StreamUtil.readShort(stream);
        bonusTaste = StreamUtil.readShort(stream);
        bonusLook = StreamUtil.readShort(stream);
        storedY = StreamUtil.readInt(stream);
        storedX = StreamUtil.readInt(stream);
        totalTime = StreamUtil.readInt(stream);
        bloom = StreamUtil.readShort(stream);
        averageFirmness = StreamUtil.readShort(stream);
        savedBonusTaste = StreamUtil.readShort(stream);
        savedBonusLook = StreamUtil.readShort(stream);
        storedZ = StreamUtil.readInt(stream);
        decoration = StreamUtil.readShort(stream);
        texture = StreamUtil.readByte(stream);
        retryCount = StreamUtil.readByte(stream);
        score = StreamUtil.readInt(stream);
        result1 = StreamUtil.readByte(stream);
        result2 = StreamUtil.readByte(stream);
        result3 = StreamUtil.readByte(stream);
        result4 = StreamUtil.readByte(stream);
        result5 = StreamUtil.readByte(stream);
        result6 = StreamUtil.readByte(stream);
        result7 = StreamUtil.readByte(stream);
        result8 = StreamUtil.readByte(stream);
        result9 = StreamUtil.readByte(stream);
        result10 = StreamUtil.readByte(stream);
        result11 = StreamUtil.readByte(stream);
        result12 = StreamUtil.readByte(stream);
        points = StreamUtil.readShort(stream);
        salesCount = StreamUtil.readInt(stream);
        salesTotal = StreamUtil.readInt(stream);
        shelfKind = StreamUtil.readByte(stream);
        rank = StreamUtil.readByte(stream);
        variant = StreamUtil.readByte(stream);
        locked = StreamUtil.readBoolean(stream);
        favorite = StreamUtil.readBoolean(stream);
        energy = StreamUtil.readShort(stream);
        charm = StreamUtil.readShort(stream);
        fame = StreamUtil.readShort(stream);
        mood = StreamUtil.readShort(stream);
        hype = StreamUtil.readByte(stream);
        flavorW = StreamUtil.readByte(stream);
        flavorX = StreamUtil.readByte(stream);
        flavorY = StreamUtil.readByte(stream);
        flavorZ = StreamUtil.readByte(stream);
        flavorAa = StreamUtil.readByte(stream);
        flavorAb = StreamUtil.readByte(stream);
        serveCount = StreamUtil.readByte(stream);
        usageCount = StreamUtil.readByte(stream);
        recipeBonusA = StreamUtil.readByte(stream);
        recipeBonusB = StreamUtil.readByte(stream);
        recipeBonusC = StreamUtil.readByte(stream);
        recipeBonusD = StreamUtil.readByte(stream);
        recipeBonusE = StreamUtil.readByte(stream);
        recipeBonusF = StreamUtil.readByte(stream);
        hasNote = StreamUtil.readBoolean(stream);
        // The two messages are in the stream only when hasNote was true on save.
        if (hasNote) {
            cookMessage1 = StreamUtil.readString(stream);
            cookMessage2 = StreamUtil.readString(stream);
        }
        // The timer count comes from the stream; writeTo() writes the full array length, 23.
        byte timerCount = StreamUtil.readByte(stream);
        for (int i = 0; i < timerCount; i++) {
            effectTimers[i] = StreamUtil.readByte(stream);
        }
        // Each material reads its own record; the count is a signed byte.
        byte materialCount = StreamUtil.readByte(stream);
        for (int i = 0; i < materialCount; i++) {
            Material material = new Material();
            material.readFrom(stream);
            ingredients.addElement(material);
        }
        // Bloom, sweetness, firmness and texture are taken from the stream as saved; only the
        // flavor, elasticity, crispness and moisture totals, the limit and the tier are
        // recomputed.
        computeSums();
        computeDominantKind();
        computeTotalElasticity();
        computeTotalCrispness();
        computeTotalMoisture();
        updateLimit();
        updateBloom();
        if (tier == 0) {
            isActive = false;
        } else {
            isActive = true;
        }
    }

    /**
     * Counterpart of readFrom(): each value is cast to its stored width, so a value that does not
     * fit wraps. Example: bloom 40000 is written as the short -25536 and usageCount 200 as the
     * byte -56.
     */
    public final void writeTo(OutputStream stream) throws IOException {
        StreamUtil.writeString(stream, title);
        StreamUtil.writeShort(stream, (short) balance);
        StreamUtil.writeByte(stream, (byte) balanceType);
        StreamUtil.writeShort(stream, (short) sweetness);
        StreamUtil.writeShort(stream, (short) tasteGain);
        StreamUtil.writeShort(stream, (short) lookGain);
        StreamUtil.writeShort(stream, (short) bonusTaste);
        StreamUtil.writeShort(stream, (short) bonusLook);
        StreamUtil.writeInt(stream, storedY);
        StreamUtil.writeInt(stream, storedX);
        StreamUtil.writeInt(stream, totalTime);
        StreamUtil.writeShort(stream, (short) bloom);
        StreamUtil.writeShort(stream, (short) averageFirmness);
        StreamUtil.writeShort(stream, (short) savedBonusTaste);
        StreamUtil.writeShort(stream, (short) savedBonusLook);
        StreamUtil.writeInt(stream, storedZ);
        StreamUtil.writeShort(stream, (short) decoration);
        StreamUtil.writeByte(stream, (byte) texture);
        StreamUtil.writeByte(stream, (byte) retryCount);
        StreamUtil.writeInt(stream, score);
        // Judge results fit a byte, and -1 for an unscored judge survives the round trip.
        StreamUtil.writeByte(stream, (byte) result1);
        StreamUtil.writeByte(stream, (byte) result2);
        StreamUtil.writeByte(stream, (byte) result3);
        StreamUtil.writeByte(stream, (byte) result4);
        StreamUtil.writeByte(stream, (byte) result5);
        StreamUtil.writeByte(stream, (byte) result6);
        StreamUtil.writeByte(stream, (byte) result7);
        StreamUtil.writeByte(stream, (byte) result8);
        StreamUtil.writeByte(stream, (byte) result9);
        StreamUtil.writeByte(stream, (byte) result10);
        StreamUtil.writeByte(stream, (byte) result11);
        StreamUtil.writeByte(stream, (byte) result12);
        StreamUtil.writeShort(stream, (short) points);
        StreamUtil.writeInt(stream, salesCount);
        StreamUtil.writeInt(stream, salesTotal);
        StreamUtil.writeByte(stream, (byte) shelfKind);
        StreamUtil.writeByte(stream, (byte) rank);
        StreamUtil.writeByte(stream, (byte) variant);
        StreamUtil.writeBoolean(stream, locked);
        StreamUtil.writeBoolean(stream, favorite);
        StreamUtil.writeShort(stream, (short) energy);
        StreamUtil.writeShort(stream, (short) charm);
        StreamUtil.writeShort(stream, (short) fame);
        StreamUtil.writeShort(stream, (short) mood);
        StreamUtil.writeByte(stream, (byte) hype);
        StreamUtil.writeByte(stream, (byte) flavorW);
        StreamUtil.writeByte(stream, (byte) flavorX);
        StreamUtil.writeByte(stream, (byte) flavorY);
        StreamUtil.writeByte(stream, (byte) flavorZ);
        StreamUtil.writeByte(stream, (byte) flavorAa);
        StreamUtil.writeByte(stream, (byte) flavorAb);
        StreamUtil.writeByte(stream, (byte) serveCount);
        StreamUtil.writeByte(stream, (byte) usageCount);
        StreamUtil.writeByte(stream, (byte) recipeBonusA);
        StreamUtil.writeByte(stream, (byte) recipeBonusB);
        StreamUtil.writeByte(stream, (byte) recipeBonusC);
        StreamUtil.writeByte(stream, (byte) recipeBonusD);
        StreamUtil.writeByte(stream, (byte) recipeBonusE);
        StreamUtil.writeByte(stream, (byte) recipeBonusF);
        StreamUtil.writeBoolean(stream, hasNote);
        if (hasNote) {
            StreamUtil.writeString(stream, cookMessage1);
            StreamUtil.writeString(stream, cookMessage2);
        }
        // All 23 timers are written; readFrom() reads back as many as this count says.
        StreamUtil.writeByte(stream, (byte) effectTimers.length);
        for (int i = 0; i < effectTimers.length; i++) {
            StreamUtil.writeByte(stream, (byte) effectTimers[i]);
        }
        // The material count is one signed byte, so a stack of more than 127 entries would come
        // back with a negative count and no materials.
        StreamUtil.writeByte(stream, (byte) ingredients.size());
        for (int i = 0; i < ingredients.size(); i++) {
            ((Material) ingredients.elementAt(i)).writeTo(stream);
        }
    }

    /**
     * The two numbers go to the popup's x and y arguments; update() passes the running combo count
     * and the rule index.
     */
    public final void addPopup(String text, int x, int y) {
        popups.addElement(new ComboPopup(text, x, y));
    }

    /**
     * Draws the whole stack in passes from back to front: layer 2, then layer 1 (with type 4
     * entries in the topping case), then layer 0, then the coating overlays, then layer 3. In
     * capture mode the translation is set to 0, 0 for the draw and restored at the end.
     */
    public final void drawAll(Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        if (GameForm.captureMode) {
            graphics.setTranslate(0, 0);
        }
        // Any entry of kind 35, 21, 49, 44 or 51 switches to the reordered pass below.
        boolean hasTopping = false;
        for (int i = 0; i < ingredients.size(); i++) {
            if (((Material) ingredients.elementAt(i)).kind == 35 || ((Material) ingredients.elementAt(i)).kind == 21
                    || ((Material) ingredients.elementAt(i)).kind == 49 || ((Material) ingredients.elementAt(i)).kind == 35
                    || ((Material) ingredients.elementAt(i)).kind == 44 || ((Material) ingredients.elementAt(i)).kind == 51) {
                hasTopping = true;
            }
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.layer == 2 && material.visible) {
                material.draw(graphics);
            }
        }
        // order pairs each stack index with its kind. From position 2 on, a pairwise pass swaps
        // two positions when a coating sits after a non-coating, or otherwise when the earlier
        // position holds the higher stack index; positions 0 and 1 stay in place.
        if (hasTopping) {
            int[][] order = new int[ingredients.size()][2];
            for (int i = 0; i < ingredients.size(); i++) {
                Material material = (Material) ingredients.elementAt(i);
                order[i][0] = i;
                order[i][1] = material.kind;
            }
            for (int i = 2; i < ingredients.size() - 1; i++) {
                for (int j = i + 1; j < ingredients.size(); j++) {
                    if (!isCoatingKind(order[i][1]) && isCoatingKind(order[j][1])) {
                        int[][] swap = new int[1][2];
                        swap[0][0] = order[i][0];
                        swap[0][1] = order[i][1];
                        order[i][0] = order[j][0];
                        order[i][1] = order[j][1];
                        order[j][0] = swap[0][0];
                        order[j][1] = swap[0][1];
                    } else if (order[i][0] > order[j][0]) {
                        int[][] swap = new int[1][2];
                        swap[0][0] = order[i][0];
                        swap[0][1] = order[i][1];
                        order[i][0] = order[j][0];
                        order[i][1] = order[j][1];
                        order[j][0] = swap[0][0];
                        order[j][1] = swap[0][1];
                    }
                }
            }
            // Draws in the reordered sequence.
            for (int i = 0; i < ingredients.size(); i++) {
                Material material = (Material) ingredients.elementAt(order[i][0]);
                // Layer 1 and type 4 entries are drawn here in that order, and coatings outside
                // those groups are drawn with draw() here as well as by the drawCoating() pass
                // below.
                if (material.layer == 1 || material.type == 4) {
                    if (material.visible) {
                        if (ingredients.size() > 1) {
                            // Type 2 entries are clipped against the top entry's drawY. For kinds
                            // 31, 33, 32, 76 and 106 the clip starts at y 0 with height top - 52,
                            // floored at 0, then minus 4 plus 50; other type 2 entries get a clip
                            // from y 50 with height top - 56, floored at 0. Example: a top of 150
                            // ends both clips at y 144.
                            if (material.type == 2 && (material.kind == 31 || material.kind == 33 || material.kind == 32
                                    || material.kind == 76 || material.kind == 106)) {
                                int clipHeight;
                                if (ingredients.size() > 0) {
                                    clipHeight = (int) ((Material) ingredients.elementAt(ingredients.size() - 1)).drawY;
                                } else {
                                    clipHeight = 0;
                                }
                                clipHeight -= 52;
                                if (clipHeight < 0) {
                                    clipHeight = 0;
                                }
                                clipHeight -= 4;
                                graphics.setClip(0.0F, 0.0F, 240.0F, clipHeight + 50);
                            } else if (material.type == 2) {
                                int top;
                                if (ingredients.size() > 0) {
                                    top = (int) ((Material) ingredients.elementAt(ingredients.size() - 1)).drawY;
                                } else {
                                    top = 0;
                                }
                                top -= 52;
                                int clipHeight = top - 4;
                                if (clipHeight < 0) {
                                    clipHeight = 0;
                                }
                                graphics.setClip(0.0F, 50.0F, 240.0F, clipHeight);
                            }
                        }
                        // Type 2 entries are drawn only while MakingForm.drawStage is 0; the clip
                        // is cleared after every entry either way.
                        if (material.type != 2 || MakingForm.drawStage == 0) {
                            material.draw(graphics);
                        }
                        graphics.clearClip();
                    }
                } else if (isCoatingKind(order[i][1])) {
                    material.draw(graphics);
                }
            }
        } else {
            // Without those kinds only layer 1 entries are drawn, in stack order, and the list of
            // clipped kinds leaves out 106.
            for (int i = 0; i < ingredients.size(); i++) {
                Material material = (Material) ingredients.elementAt(i);
                if (material.layer == 1 && material.visible) {
                    if (ingredients.size() > 1) {
                        if (material.type == 2
                                && (material.kind == 31 || material.kind == 33 || material.kind == 32 || material.kind == 76)) {
                            int clipHeight;
                            if (ingredients.size() > 0) {
                                clipHeight = (int) ((Material) ingredients.elementAt(ingredients.size() - 1)).drawY;
                            } else {
                                clipHeight = 0;
                            }
                            clipHeight -= 52;
                            if (clipHeight < 0) {
                                clipHeight = 0;
                            }
                            clipHeight -= 4;
                            graphics.setClip(0.0F, 0.0F, 240.0F, clipHeight + 50);
                        } else if (material.type == 2) {
                            int top;
                            if (ingredients.size() > 0) {
                                top = (int) ((Material) ingredients.elementAt(ingredients.size() - 1)).drawY;
                            } else {
                                top = 0;
                            }
                            top -= 52;
                            int clipHeight = top - 4;
                            if (clipHeight < 0) {
                                clipHeight = 0;
                            }
                            graphics.setClip(0.0F, 50.0F, 240.0F, clipHeight);
                        }
                    }
                    if (material.type != 2 || MakingForm.drawStage == 0) {
                        material.draw(graphics);
                    }
                    graphics.clearClip();
                }
            }
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.layer == 0 && material.visible) {
                material.draw(graphics);
            }
        }
        // drawCoating() paints every visible coating over layers 0 to 2 and beneath layer 3.
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (isCoatingKind(material.kind) && material.visible) {
                material.drawCoating(graphics);
            }
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.layer == 3 && material.visible) {
                material.draw(graphics);
            }
        }
        if (GameForm.captureMode) {
            graphics.setTranslate(translateX, translateY);
        }
    }

    /**
     * Draws the stack with the origin at (9, y) and restores the caller's translation.
     */
    public final void drawLayered(Graphics graphics, int y) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.setTranslate(9, y);
        drawStack(graphics);
        graphics.setTranslate(translateX, translateY);
    }

    /**
     * Same layer order as drawAll() without clipping, drawStage checks or capture handling; in the
     * topping case the reordered pass draws layer 1 entries and coatings, but not type 4 entries
     * on other layers.
     */
    private void drawStack(Graphics graphics) {
        boolean hasTopping = false;
        for (int i = 0; i < ingredients.size(); i++) {
            if (((Material) ingredients.elementAt(i)).kind == 35 || ((Material) ingredients.elementAt(i)).kind == 21
                    || ((Material) ingredients.elementAt(i)).kind == 49 || ((Material) ingredients.elementAt(i)).kind == 35
                    || ((Material) ingredients.elementAt(i)).kind == 44 || ((Material) ingredients.elementAt(i)).kind == 51) {
                hasTopping = true;
            }
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.layer == 2 && material.visible) {
                material.draw(graphics);
            }
        }
        if (hasTopping) {
            int[][] order = new int[ingredients.size()][2];
            for (int i = 0; i < ingredients.size(); i++) {
                Material material = (Material) ingredients.elementAt(i);
                order[i][0] = i;
                order[i][1] = material.kind;
            }
            for (int i = 2; i < ingredients.size() - 1; i++) {
                for (int j = i + 1; j < ingredients.size(); j++) {
                    if (!isCoatingKind(order[i][1]) && isCoatingKind(order[j][1])) {
                        int[][] swap = new int[1][2];
                        swap[0][0] = order[i][0];
                        swap[0][1] = order[i][1];
                        order[i][0] = order[j][0];
                        order[i][1] = order[j][1];
                        order[j][0] = swap[0][0];
                        order[j][1] = swap[0][1];
                    } else if (order[i][0] > order[j][0]) {
                        int[][] swap = new int[1][2];
                        swap[0][0] = order[i][0];
                        swap[0][1] = order[i][1];
                        order[i][0] = order[j][0];
                        order[i][1] = order[j][1];
                        order[j][0] = swap[0][0];
                        order[j][1] = swap[0][1];
                    }
                }
            }
            for (int i = 0; i < ingredients.size(); i++) {
                Material material = (Material) ingredients.elementAt(order[i][0]);
                if (material.layer == 1) {
                    if (material.visible) {
                        material.draw(graphics);
                    }
                } else if (isCoatingKind(order[i][1])) {
                    material.draw(graphics);
                }
            }
        } else {
            for (int i = 0; i < ingredients.size(); i++) {
                Material material = (Material) ingredients.elementAt(i);
                if (material.layer == 1 && material.visible) {
                    material.draw(graphics);
                }
            }
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.layer == 0 && material.visible) {
                material.draw(graphics);
            }
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (isCoatingKind(material.kind) && material.visible) {
                material.drawCoating(graphics);
            }
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.layer == 3 && material.visible) {
                material.draw(graphics);
            }
        }
    }

    /**
     * Places drawAll() at (x, y) and restores the previous translation; in capture mode drawAll()
     * replaces this translation with 0, 0.
     */
    public final void drawAt(Graphics graphics, int x, int y) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.setTranslate(x, y);
        drawAll(graphics);
        graphics.setTranslate(translateX, translateY);
    }

    /**
     * Needs at least one entry, since it reads the bottom entry's kind; the main kind passed is -1
     * when there is no base.
     */
    public final void drawHeader(Graphics graphics, int x, int y, boolean flag) {
        AppData.drawSweetsIcon(graphics, x, y, getMainKind(), ((Material) ingredients.elementAt(0)).kind, flag);
    }

    /**
     * With edit false, builds a random name from the materials' name parts; with edit true, asks
     * the user for a name through a dialog.
     */
    public final void updateName(boolean edit) {
        int index = 0;
        String name = null;
        if (!edit) {
            String front;
            // front first comes from one type 2 entry, either the first from the bottom or the
            // last one above the bottom depending on AppData.random(2), using that entry's back or
            // front name, again by AppData.random(2).
            if (AppData.random(2) == 1) {
                int i = 0;
                while (true) {
                    if (i >= ingredients.size()) {
                        front = "";
                        break;
                    }
                    if (((Material) ingredients.elementAt(i)).type == 2) {
                        if (AppData.random(2) == 1) {
                            front = "" + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameBack);
                            break;
                        }
                        front = "" + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameFront);
                        break;
                    }
                    i++;
                }
            } else {
                int i = ingredients.size() - 1;
                while (true) {
                    if (i <= 0) {
                        front = "";
                        break;
                    }
                    if (((Material) ingredients.elementAt(i)).type == 2) {
                        if (AppData.random(2) == 1) {
                            front = "" + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameBack);
                            break;
                        }
                        front = "" + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameFront);
                        break;
                    }
                    i--;
                }
            }
            // front still being the literal "" means no type 2 entry was found. It is then built
            // from type 1 entries: the front name of one found scanning from one end, then the
            // back name of the one found scanning from the other end, unless both scans found the
            // same entry.
            if (front == "") {
                int scanForward;
                int found;
                if (AppData.random(2) == 1) {
                    found = 0;
                    while (true) {
                        if (found >= ingredients.size()) {
                            scanForward = 1;
                            found = 0;
                            break;
                        }
                        if (((Material) ingredients.elementAt(found)).type == 1) {
                            front = front + RalrarexText.translate(((Material) ingredients.elementAt(found)).nameFront);
                            scanForward = 0;
                            break;
                        }
                        found++;
                    }
                } else {
                    found = ingredients.size() - 1;
                    while (true) {
                        if (found <= 0) {
                            scanForward = 1;
                            found = 0;
                            break;
                        }
                        if (((Material) ingredients.elementAt(found)).type == 1) {
                            front = front + RalrarexText.translate(((Material) ingredients.elementAt(found)).nameFront);
                            scanForward = 1;
                            break;
                        }
                        found--;
                    }
                }
                if (scanForward == 1) {
                    int i = 0;
                    while (i < ingredients.size()) {
                        if (((Material) ingredients.elementAt(i)).type != 1) {
                            i++;
                            continue;
                        }
                        if (i != found) {
                            front = front + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameBack);
                        }
                        break;
                    }
                } else {
                    int i = ingredients.size() - 1;
                    while (i > 0) {
                        if (((Material) ingredients.elementAt(i)).type != 1) {
                            i--;
                            continue;
                        }
                        if (i != found) {
                            front = front + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameBack);
                        }
                        break;
                    }
                }
            } else if (AppData.random(2) == 1) {
                // With a type 2 name already in front, one type 1 entry, the first from the bottom
                // or the last above it, adds its front or back name.
                for (int i = 0; i < ingredients.size(); i++) {
                    if (((Material) ingredients.elementAt(i)).type == 1) {
                        if (AppData.random(2) == 1) {
                            front = front + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameFront);
                            break;
                        }
                        front = front + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameBack);
                        break;
                    }
                }
            } else {
                for (int i = ingredients.size() - 1; i > 0; i--) {
                    if (((Material) ingredients.elementAt(i)).type == 1) {
                        if (AppData.random(2) == 1) {
                            front = front + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameFront);
                            break;
                        }
                        front = front + RalrarexText.translate(((Material) ingredients.elementAt(i)).nameBack);
                        break;
                    }
                }
            }
            String baseBack;
            String baseFront;
            // The first base entry supplies the tail, its back or front name chosen by
            // AppData.random(2); without a base the name is front alone.
            while (true) {
                if (index >= ingredients.size()) {
                    baseFront = "";
                    baseBack = "";
                    break;
                }
                if (((Material) ingredients.elementAt(index)).type == 3) {
                    baseFront = "" + RalrarexText.translate(((Material) ingredients.elementAt(index)).nameFront);
                    baseBack = "" + RalrarexText.translate(((Material) ingredients.elementAt(index)).nameBack);
                    break;
                }
                index++;
            }
            if (AppData.random(2) == 1) {
                name = front + baseBack;
            } else {
                name = front + baseFront;
            }
            // Outside Japanese, trailing spaces left by the joined parts are removed.
            if (!Language.isJapanese()) {
                name = name.replaceAll(" *$", "");
            }
        } else if (edit) {
            // A null result returns without changing any title; otherwise the name goes to the
            // sweets that SubForm.selectedIndex picks as well as to this one.
            name = new MainPanel("\u540d\u524d", title, (byte) 0).showInput(canvas);
            if (name == null) {
                return;
            }
            GameForm.getSweets(SubForm.selectedIndex).title = name;
        }
        title = name;
    }

    public final double getBonusFactorC() {
        return 1.0 + 0.03 * recipeBonusB;
    }

    public final double getBonusFactorD() {
        return 1.0 + 0.03 * recipeBonusC;
    }

    /**
     * Ten per entry, doubled when getMultiplier() boosts the main kind, then truncated to int.
     * Example: five entries with a boost give 100.
     */
    public final int computeSellPrice() {
        return (int) (ingredients.size() * 10 * getMultiplier());
    }

    public final boolean isBoosted() {
        return getMultiplier() > 1.0;
    }

    /**
     * Adds a value from the flavor size level to a bonus for the main material kind. Levels 0 to 9
     * give 10 up to 150, levels 10 and 11 keep 200 and any other level gives 0; unlisted main
     * kinds add nothing, and a stack without a base counts as kind 0 and adds 20. Example: level 3
     * with main kind 39 gives 40 + 300 = 340.
     */
    public final int computeValueBonus() {
        int value = 200;
        switch (MakingForm.getSizeLevel(flavorW + 0 + flavorX + flavorY + flavorZ + flavorAa + flavorAb)) {
            case 0:
                value = 10;
                break;
            case 1:
                value = 20;
                break;
            case 2:
                value = 30;
                break;
            case 3:
                value = 40;
                break;
            case 4:
                value = 50;
                break;
            case 5:
                value = 65;
                break;
            case 6:
                value = 80;
                break;
            case 7:
                value = 90;
                break;
            case 8:
                value = 120;
                break;
            case 9:
                value = 150;
                break;
            case 10:
            case 11:
                break;
            default:
                value = 0;
                break;
        }
        switch (getMainMaterial()) {
            case 0:
                value += 20;
                break;
            case 1:
                value += 60;
                break;
            case 2:
                value += 20;
                break;
            case 5:
                value += 40;
                break;
            case 6:
                value += 40;
                break;
            case 21:
                value += 180;
                break;
            case 29:
                value += 40;
                break;
            case 30:
                value += 40;
                break;
            case 34:
                value += 40;
                break;
            case 35:
                value += 180;
                break;
            case 39:
                value += 300;
                break;
            case 40:
                value += 60;
                break;
            case 41:
                value += 60;
                break;
            case 42:
                value += 220;
                break;
            case 43:
                value += 60;
                break;
            case 44:
                value += 180;
                break;
            case 45:
                value += 280;
                break;
            case 46:
                value += 180;
                break;
            case 47:
                value += 220;
                break;
            case 48:
                value += 260;
                break;
            case 49:
                value += 120;
                break;
            case 50:
                value += 40;
                break;
            case 51:
                value += 220;
                break;
            case 52:
                value += 60;
                break;
            case 53:
                value += 60;
                break;
            case 54:
                value += 40;
                break;
            default:
                break;
        }
        return value;
    }

    public final boolean hasNote() {
        return hasNote;
    }

    public final String getNoteFirst() {
        return cookMessage1;
    }

    public final String getNoteSecond() {
        return cookMessage2;
    }

    /**
     * Per-frame step for the sweets being built; the stages below run in this order on every call.
     */
    public final void update() {
        boolean paused = GameForm.paused;
        // Lets MakingForm know whether any combo popup is still showing.
        if (popups.size() != 0) {
            MakingForm.hasPopups = true;
        } else {
            MakingForm.hasPopups = false;
        }
        // the stack collapses once its top rises above the screen
        if (MakingForm.getResultIndex() != 1 && MakingForm.getResultIndex() != 2 && ingredients.size() > 0
                && ((Material) ingredients.elementAt(ingredients.size() - 1)).drawY <= 40.0F) {
            // Runs on each frame that the top entry's drawY is 40 or less while
            // MakingForm.getResultIndex() is neither 1 nor 2. The first such frame scatters the
            // stack and loads collapseTimer, and later frames count it down.
            collapseTimer--;
            if (canCollapse) {
                // Material.collapsing is one static flag, and each entry gets its own random fall
                // speed, velocity and spin, with the starting values saved beside them.
                for (int i = 0; i < ingredients.size(); i++) {
                    ingredients.elementAt(i);
                    Material.collapsing = true;
                    ((Material) ingredients.elementAt(i)).fallSpeed = AppData.random(3) + 1;
                    ((Material) ingredients.elementAt(i)).velocity = AppData.random(2) - 3;
                    ((Material) ingredients.elementAt(i)).startFallSpeed = ((Material) ingredients.elementAt(i)).fallSpeed;
                    ((Material) ingredients.elementAt(i)).startVelocity = ((Material) ingredients.elementAt(i)).velocity;
                    ((Material) ingredients.elementAt(i)).spin = AppData.random(2);
                }
                canCollapse = false;
                collapseTimer = collapseDuration;
            }
        }
        // Reaching 1 clears the stack through reset(); with collapseDuration 100 that happens 99
        // frames after the scatter.
        if (collapseTimer == 1) {
            collapseTimer = 0;
            reset();
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            // A landed liquid passes its tint to the nearest suitable entry below, either the
            // first type 4 entry or the first visible non-coating entry not on layer 2 or 3,
            // whichever comes first going down, and is then hidden.
            if (material.liquid == 1 && material.placed) {
                for (int j = i - 1; j >= 0; j--) {
                    if (((Material) ingredients.elementAt(j)).type == 4) {
                        ((Material) ingredients.elementAt(j)).tint = material.tint;
                        break;
                    }
                    if (!isCoatingKind(((Material) ingredients.elementAt(j)).kind) && ((Material) ingredients.elementAt(j)).visible
                            && ((Material) ingredients.elementAt(j)).layer != 2 && ((Material) ingredients.elementAt(j)).layer != 3) {
                        ((Material) ingredients.elementAt(j)).tint = material.tint;
                        break;
                    }
                }
                ((Material) ingredients.elementAt(i)).visible = false;
            }
            // New materials credit their taste, look, decoration and points once, with
            // AppData.getBonus() of the material's points added on top.
            if (material.justAdded) {
                tasteGain += material.tasteValue;
                lookGain += material.lookValue;
                decoration += material.decoration;
                int gained = material.points;
                AppData.getInstance();
                points = gained + AppData.getBonus(gained) + points;
                material.justAdded = false;
            }
            // Each material moves itself before layoutMaterials() recomputes the draw heights.
            material.update();
        }
        layoutMaterials();
        // Combo and recipe checks start once at least two entries exist and the top one has
        // landed. They run on every such frame, but comboChecked keeps each entry's rules from
        // being tested twice.
        if (ingredients.size() >= 2) {
            Material last = (Material) ingredients.elementAt(ingredients.size() - 1);
            if (last.placed) {
                // A top entry of kind 31, 32, 33 or 76 skips both checks and clears hasRecipe.
                if (last.kind != 31 && last.kind != 32 && last.kind != 33 && last.kind != 76) {
                    // Flags are rebuilt from scratch on each pass, so only entries newly checked
                    // in this pass can fire a popup.
                    comboCount = 0;
                    for (int i = 0; i < comboFlags.length; i++) {
                        comboFlags[i] = -1;
                    }
                    int[] flags;
                    if (last.kind != 31 && last.kind != 32 && last.kind != 76 && last.kind != 33) {
                        for (int index = 0; index < ingredients.size(); index++) {
                            Material current = (Material) ingredients.elementAt(index);
                            if (!current.comboChecked) {
                                // Same rules, order and stop tests as scoreMaterial(), recording
                                // which rules fired instead of adding weights.
                                for (int back = index; back > 0; back--) {
                                    int prev = index - 1;
                                    if (((Material) ingredients.elementAt(prev)).shape == 0) {
                                        do {
                                            if (((Material) ingredients.elementAt(prev)).shape != 0) {
                                                break;
                                            }
                                            prev--;
                                        } while (prev >= 0);
                                    }
                                    if (current.group == ((Material) ingredients.elementAt(prev)).group) {
                                        current.comboTaste = 0;
                                        current.comboLook = 0;
                                        current.comboUnique = 0;
                                        break;
                                    }
                                    if (current.type == 2 && ((Material) ingredients.elementAt(index - 1)).type == 2) {
                                        current.comboTaste = 0;
                                        current.comboLook = 0;
                                        current.comboUnique = 0;
                                        break;
                                    }
                                    ruleMultiplier = 1;
                                    if (current.elasticity > 0 && ((Material) ingredients.elementAt(back - 1)).elasticity > 0) {
                                        comboFlags[0] = 1;
                                        comboCount++;
                                    }
                                    if (current.type == 2 && ((Material) ingredients.elementAt(index - 1)).type == 4) {
                                        comboFlags[2] = 1;
                                        comboCount++;
                                    }
                                    if (current.sweetness > 0 && ((Material) ingredients.elementAt(back - 1)).sweetness > 0) {
                                        comboFlags[3] = 1;
                                        comboCount++;
                                    }
                                    if (current.shape == 2 && ((Material) ingredients.elementAt(index - 1)).shape == 3) {
                                        comboFlags[5] = 1;
                                        comboCount++;
                                    }
                                    if (current.liquid == 1 && ((Material) ingredients.elementAt(index - 1)).liquid == 0) {
                                        comboFlags[6] = 1;
                                        comboCount++;
                                    }
                                    if (current.firmness <= 9 && ((Material) ingredients.elementAt(back - 1)).firmness <= 9
                                            && ((Material) ingredients.elementAt(back - 1)).type != 4) {
                                        comboFlags[7] = 1;
                                        comboCount++;
                                    }
                                    if (current.shape == 3 && current.type != 4
                                            && ((Material) ingredients.elementAt(index - 1)).shape == 3
                                            && ((Material) ingredients.elementAt(index - 1)).type == 4 && index - 1 == 0) {
                                        comboFlags[8] = 1;
                                        comboCount++;
                                    }
                                    int search = index - 1;
                                    if (((Material) ingredients.elementAt(search)).shape == 0) {
                                        do {
                                            if (((Material) ingredients.elementAt(search)).shape != 0) {
                                                break;
                                            }
                                            search--;
                                        } while (search >= 0);
                                    }
                                    if (current.shape == 1 && ((Material) ingredients.elementAt(search)).shape == 2) {
                                        int foundBase = 0;
                                        for (; search > 0; search--) {
                                            if (((Material) ingredients.elementAt(search)).shape == 3) {
                                                foundBase = 1;
                                            } else if (((Material) ingredients.elementAt(search)).shape == 1) {
                                                break;
                                            }
                                        }
                                        if (foundBase == 1) {
                                            comboFlags[10] = 1;
                                            comboCount++;
                                        }
                                    }
                                    if (current.fruity > 0 && ((Material) ingredients.elementAt(index - 1)).fruity > 0
                                            || current.milky > 0 && ((Material) ingredients.elementAt(index - 1)).milky > 0
                                            || current.bitter > 0 && ((Material) ingredients.elementAt(index - 1)).bitter > 0
                                            || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                            || current.salty > 0 && ((Material) ingredients.elementAt(index - 1)).salty > 0
                                            || current.spicy > 0 && ((Material) ingredients.elementAt(index - 1)).spicy > 0
                                            || current.floral > 0 && ((Material) ingredients.elementAt(index - 1)).floral > 0) {
                                        comboFlags[11] = 1;
                                        comboCount++;
                                    }
                                    if (current.fruity > 0 && current.floral == 0
                                            && ((Material) ingredients.elementAt(index - 1)).floral > 0) {
                                        comboFlags[13] = 1;
                                        comboCount++;
                                    } else if (current.fruity > 0 && current.spicy == 0
                                            && ((Material) ingredients.elementAt(index - 1)).spicy > 0) {
                                        comboFlags[13] = 1;
                                        comboCount++;
                                    }
                                    if (current.fruity > 0 && ((Material) ingredients.elementAt(index - 1)).milky > 0
                                            || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).salty > 0
                                            || current.bitter > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                            || current.milky > 0 && ((Material) ingredients.elementAt(index - 1)).fruity > 0
                                            || current.salty > 0 && ((Material) ingredients.elementAt(index - 1)).sour > 0
                                            || current.sour > 0 && ((Material) ingredients.elementAt(index - 1)).bitter > 0) {
                                        comboFlags[14] = 1;
                                        comboCount++;
                                    }
                                    if (current.balance < 0 && ((Material) ingredients.elementAt(back - 1)).balance < 0) {
                                        comboFlags[15] = 1;
                                        comboCount++;
                                    } else if (current.balance < 0 && ((Material) ingredients.elementAt(0)).balance < 0) {
                                        comboFlags[15] = 1;
                                        comboCount++;
                                    }
                                    if (current.elasticity > 0 && (((Material) ingredients.elementAt(back - 1)).kind == 1
                                            || ((Material) ingredients.elementAt(back - 1)).kind == 37
                                            || ((Material) ingredients.elementAt(back - 1)).kind == 10
                                            || ((Material) ingredients.elementAt(back - 1)).kind == 79
                                            || ((Material) ingredients.elementAt(back - 1)).kind == 1)) {
                                        comboFlags[16] = 1;
                                        comboCount++;
                                    } else if (((Material) ingredients.elementAt(back - 1)).elasticity > 0 && (current.kind == 1
                                            || current.kind == 37 || current.kind == 10 || current.kind == 79
                                            || current.kind == 1)) {
                                        comboFlags[16] = 1;
                                        comboCount++;
                                    }
                                    if (current.kind == 23 && (((Material) ingredients.elementAt(back - 1)).kind == 84
                                            || ((Material) ingredients.elementAt(back - 1)).kind == 83)) {
                                        comboFlags[17] = 1;
                                        comboCount++;
                                    } else if (((Material) ingredients.elementAt(back - 1)).kind == 23
                                            && (current.kind == 84 || current.kind == 83)) {
                                        comboFlags[17] = 1;
                                        comboCount++;
                                    }
                                    if (current.kind == 64 && ((Material) ingredients.elementAt(back - 1)).kind == 65) {
                                        comboFlags[19] = 1;
                                        comboCount++;
                                    } else if (((Material) ingredients.elementAt(back - 1)).kind == 64 && current.kind == 65) {
                                        comboFlags[19] = 1;
                                        comboCount++;
                                    }
                                    if (current.type == 1 && current.shape == 3
                                            && ((Material) ingredients.elementAt(back - 1)).type == 1
                                            && ((Material) ingredients.elementAt(back - 1)).shape == 3) {
                                        comboFlags[20] = 1;
                                        comboCount++;
                                    }
                                    if (current.type == 1 && ((Material) ingredients.elementAt(index - 1)).type == 2) {
                                        comboFlags[21] = 1;
                                        comboCount++;
                                    }
                                    if (current.texture > 1 && ((Material) ingredients.elementAt(back - 1)).texture > 0) {
                                        comboFlags[12] = 1;
                                        comboCount++;
                                    }
                                    if (current.texture < -1 && ((Material) ingredients.elementAt(back - 1)).texture < 0) {
                                        comboFlags[22] = 1;
                                        comboCount++;
                                    }
                                }
                                current.comboChecked = true;
                            }
                        }
                        for (int i = 0; i < comboFlags.length; i++) {
                            int[] unused = comboFlags;
                        }
                        flags = comboFlags;
                    } else {
                        flags = comboFlags;
                    }
                    // From here on comboResult and comboFlags are the same array.
                    comboResult = flags;
                    // count numbers the fired rules 0, 1, 2 and so on.
                    int count = 0;
                    for (int i = 0; i < comboResult.length; i++) {
                        if (comboResult[i] != -1) {
                            // each rule that fired shows its popup in turn and starts its effect
                            addPopup(Language.translate("ｺﾝﾎﾞ!!"), count, i);
                            // Timer 1 makes the next drawEffects() spawn this rule's effect.
                            effectTimers[i] = 1;
                            count++;
                        }
                    }
                    if (Sweets.bonusActive) {
                        MakingForm.cooldown += count * 30;
                        Sweets.bonusActive = false;
                    }
                    hasRecipe = true;
                    // Recipe matching also stays off while MakingForm.getResultIndex() is 1 or 2.
                    if (MakingForm.getResultIndex() != 1 && MakingForm.getResultIndex() != 2) {
                        matchedRecipe = -1;
                        int found;
                        // Recipes need more than two entries. They are tried in a fixed order and
                        // every match overwrites matchedRecipe, so the last matching recipe in the
                        // list wins.
                        if (ingredients.size() > 2) {
                            recipeCheck[0] = -1;
                            recipeCheck[1] = -1;
                            recipeCheck[2] = -1;
                            recipeCheck[3] = -1;
                            recipeCheck[4] = -1;
                            if (canCraftFrom(buildRecipeIngredients(34))) {
                                matchedRecipe = 34;
                                found = 1;
                            } else {
                                found = 0;
                            }
                            if (canCraftFrom(buildRecipeIngredients(6))) {
                                matchedRecipe = 6;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(44))) {
                                matchedRecipe = 44;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(21))) {
                                matchedRecipe = 21;
                                found = 1;
                            }
                            recipeCheck = buildRecipeIngredients(50);
                            if (canCraftFrom(recipeCheck)) {
                                matchedRecipe = 50;
                                found = 1;
                            }
                            recipeCheck = buildRecipeIngredients(47);
                            if (canCraftFrom(recipeCheck)) {
                                matchedRecipe = 47;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(30))) {
                                matchedRecipe = 30;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(46))) {
                                matchedRecipe = 46;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(5))) {
                                matchedRecipe = 5;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(42))) {
                                matchedRecipe = 42;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(39))) {
                                matchedRecipe = 39;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(41))) {
                                matchedRecipe = 41;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(43))) {
                                matchedRecipe = 43;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(52))) {
                                matchedRecipe = 52;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(29))) {
                                matchedRecipe = 29;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(35))) {
                                matchedRecipe = 35;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(45))) {
                                matchedRecipe = 45;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(51))) {
                                matchedRecipe = 51;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(48))) {
                                matchedRecipe = 48;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(49))) {
                                matchedRecipe = 49;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(54))) {
                                matchedRecipe = 54;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(53))) {
                                matchedRecipe = 53;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(1))) {
                                matchedRecipe = 1;
                                found = 1;
                            }
                            if (canCraftFrom(buildRecipeIngredients(40))) {
                                matchedRecipe = 40;
                                found = 1;
                            }
                            // The recipe array is shared with the making screen, where a slot
                            // other than -1 is a material waiting to go back on the sweets.
                            java.util.Arrays.fill(recipeSlots, -1);
                        } else {
                            found = 0;
                        }
                        // A recipe whose result material has shape 3 is refused unless the bottom
                        // entry is also shape 3.
                        if (found == 1 && !(GameForm.materials.elementAt(matchedRecipe).shape == 3
                                && ((Material) ingredients.elementAt(0)).shape != 3)) {
                            // Sets the recipe's GameForm.recipeUnlocked flag; recipe numbers map
                            // to slots 22 to 45, the same mapping hasUnlockedRecipe() tests.
                            switch (matchedRecipe) {
                                case 1:
                                    GameForm.recipeUnlocked[44] = true;
                                    break;
                                case 5:
                                    GameForm.recipeUnlocked[30] = true;
                                    break;
                                case 6:
                                    GameForm.recipeUnlocked[23] = true;
                                    break;
                                case 21:
                                    GameForm.recipeUnlocked[25] = true;
                                    break;
                                case 29:
                                    GameForm.recipeUnlocked[36] = true;
                                    break;
                                case 30:
                                    GameForm.recipeUnlocked[28] = true;
                                    break;
                                case 34:
                                    GameForm.recipeUnlocked[22] = true;
                                    break;
                                case 35:
                                    GameForm.recipeUnlocked[37] = true;
                                    break;
                                case 39:
                                    GameForm.recipeUnlocked[32] = true;
                                    break;
                                case 40:
                                    GameForm.recipeUnlocked[45] = true;
                                    break;
                                case 41:
                                    GameForm.recipeUnlocked[33] = true;
                                    break;
                                case 42:
                                    GameForm.recipeUnlocked[31] = true;
                                    break;
                                case 43:
                                    GameForm.recipeUnlocked[34] = true;
                                    break;
                                case 44:
                                    GameForm.recipeUnlocked[24] = true;
                                    break;
                                case 45:
                                    GameForm.recipeUnlocked[38] = true;
                                    break;
                                case 46:
                                    GameForm.recipeUnlocked[29] = true;
                                    break;
                                case 47:
                                    GameForm.recipeUnlocked[27] = true;
                                    break;
                                case 48:
                                    GameForm.recipeUnlocked[40] = true;
                                    break;
                                case 49:
                                    GameForm.recipeUnlocked[41] = true;
                                    break;
                                case 50:
                                    GameForm.recipeUnlocked[26] = true;
                                    break;
                                case 51:
                                    GameForm.recipeUnlocked[39] = true;
                                    break;
                                case 52:
                                    GameForm.recipeUnlocked[35] = true;
                                    break;
                                case 53:
                                    GameForm.recipeUnlocked[43] = true;
                                    break;
                                case 54:
                                    GameForm.recipeUnlocked[42] = true;
                                    break;
                                default:
                                    break;
                            }
                            int slot;
                            // The result replaces the base: entry 1 when it is type 3, otherwise
                            // entry 2.
                            if (ingredients.size() > 2) {
                                if (((Material) ingredients.elementAt(1)).type == 3) {
                                    ((Material) ingredients.elementAt(1)).tint = 0;
                                    slot = 1;
                                } else {
                                    ((Material) ingredients.elementAt(2)).tint = 0;
                                    slot = 2;
                                }
                            } else {
                                slot = 0;
                            }
                            // y is saved around the template copy so the replaced entry keeps its
                            // place whatever the template holds.
                            int savedY = (int) ((Material) ingredients.elementAt(slot)).y;
                            // matchedRecipe indexes GameForm.materials directly, so the recipe
                            // number is also the result material's id.
                            GameForm.materials.elementAt(matchedRecipe).copyTo((Material) ingredients.elementAt(slot));
                            ((Material) ingredients.elementAt(slot)).y = savedY;
                            ((Material) ingredients.elementAt(slot)).tint = 0;
                            int recipe = matchedRecipe;
                            for (int i = 0; i < 3; i++) {
                                recipeBonus[i] = 0;
                            }
                            int[] bonus;
                            // The bonus stays 0 when MakingForm.getResultIndex() is 1 or 2;
                            // otherwise each recipe has a fixed bonus given equally to taste, look
                            // and uniqueness.
                            if (MakingForm.getResultIndex() == 1) {
                                bonus = recipeBonus;
                            } else if (MakingForm.getResultIndex() == 2) {
                                bonus = recipeBonus;
                            } else {
                                switch (recipe) {
                                    case 1:
                                        recipeBonus[0] = 20;
                                        recipeBonus[1] = 20;
                                        recipeBonus[2] = 20;
                                        break;
                                    case 5:
                                        recipeBonus[0] = 20;
                                        recipeBonus[1] = 20;
                                        recipeBonus[2] = 20;
                                        break;
                                    case 6:
                                        recipeBonus[0] = 20;
                                        recipeBonus[1] = 20;
                                        recipeBonus[2] = 20;
                                        break;
                                    case 21:
                                        recipeBonus[0] = 120;
                                        recipeBonus[1] = 120;
                                        recipeBonus[2] = 120;
                                        break;
                                    case 29:
                                        recipeBonus[0] = 20;
                                        recipeBonus[1] = 20;
                                        recipeBonus[2] = 20;
                                        break;
                                    case 30:
                                        recipeBonus[0] = 20;
                                        recipeBonus[1] = 20;
                                        recipeBonus[2] = 20;
                                        break;
                                    case 34:
                                        recipeBonus[0] = 20;
                                        recipeBonus[1] = 20;
                                        recipeBonus[2] = 20;
                                        break;
                                    case 35:
                                        recipeBonus[0] = 120;
                                        recipeBonus[1] = 120;
                                        recipeBonus[2] = 120;
                                        break;
                                    case 39:
                                        recipeBonus[0] = 200;
                                        recipeBonus[1] = 200;
                                        recipeBonus[2] = 200;
                                        break;
                                    case 40:
                                        recipeBonus[0] = 40;
                                        recipeBonus[1] = 40;
                                        recipeBonus[2] = 40;
                                        break;
                                    case 41:
                                        recipeBonus[0] = 40;
                                        recipeBonus[1] = 40;
                                        recipeBonus[2] = 40;
                                        break;
                                    case 42:
                                        recipeBonus[0] = 140;
                                        recipeBonus[1] = 140;
                                        recipeBonus[2] = 140;
                                        break;
                                    case 43:
                                        recipeBonus[0] = 40;
                                        recipeBonus[1] = 40;
                                        recipeBonus[2] = 40;
                                        break;
                                    case 44:
                                        recipeBonus[0] = 120;
                                        recipeBonus[1] = 120;
                                        recipeBonus[2] = 120;
                                        break;
                                    case 45:
                                        recipeBonus[0] = 160;
                                        recipeBonus[1] = 160;
                                        recipeBonus[2] = 160;
                                        break;
                                    case 46:
                                        recipeBonus[0] = 120;
                                        recipeBonus[1] = 120;
                                        recipeBonus[2] = 120;
                                        break;
                                    case 47:
                                        recipeBonus[0] = 140;
                                        recipeBonus[1] = 140;
                                        recipeBonus[2] = 140;
                                        break;
                                    case 48:
                                        recipeBonus[0] = 160;
                                        recipeBonus[1] = 160;
                                        recipeBonus[2] = 160;
                                        break;
                                    case 49:
                                        recipeBonus[0] = 100;
                                        recipeBonus[1] = 100;
                                        recipeBonus[2] = 100;
                                        break;
                                    case 50:
                                        recipeBonus[0] = 20;
                                        recipeBonus[1] = 20;
                                        recipeBonus[2] = 20;
                                        break;
                                    case 51:
                                        recipeBonus[0] = 140;
                                        recipeBonus[1] = 140;
                                        recipeBonus[2] = 140;
                                        break;
                                    case 52:
                                        recipeBonus[0] = 40;
                                        recipeBonus[1] = 40;
                                        recipeBonus[2] = 40;
                                        break;
                                    case 53:
                                        recipeBonus[0] = 40;
                                        recipeBonus[1] = 40;
                                        recipeBonus[2] = 40;
                                        break;
                                    case 54:
                                        recipeBonus[0] = 20;
                                        recipeBonus[1] = 20;
                                        recipeBonus[2] = 20;
                                        break;
                                    default:
                                        break;
                                }
                                // The bonus is scaled by the rate for progress.values[38] and
                                // truncated. Example: 120 at rate 1.5 gives 180.
                                double rate = GameForm.getBonusRate(AppData.getInstance().progress.values[38]);
                                recipeBonus[0] = (int) (recipeBonus[0] * rate);
                                recipeBonus[1] = (int) (recipeBonus[1] * rate);
                                recipeBonus[2] = (int) (rate * recipeBonus[2]);
                                bonus = recipeBonus;
                            }
                            ((Material) ingredients.elementAt(slot)).comboTaste = bonus[0];
                            ((Material) ingredients.elementAt(slot)).comboLook = bonus[1];
                            ((Material) ingredients.elementAt(slot)).comboUnique = bonus[2];
                            // Every entry above the result slot is hidden and flattened: zero
                            // height so layout no longer stacks on it, no tint, and no flavor so
                            // computeSums() no longer counts it.
                            for (int i = slot == 2 ? 3 : slot == 1 ? 2 : 0; i < ingredients.size(); i++) {
                                ((Material) ingredients.elementAt(i)).visible = false;
                                ((Material) ingredients.elementAt(i)).height = 0;
                                ((Material) ingredients.elementAt(i)).tint = 0;
                                ((Material) ingredients.elementAt(i)).bitter = 0;
                                ((Material) ingredients.elementAt(i)).milky = 0;
                                ((Material) ingredients.elementAt(i)).spicy = 0;
                                ((Material) ingredients.elementAt(i)).salty = 0;
                                ((Material) ingredients.elementAt(i)).fruity = 0;
                                ((Material) ingredients.elementAt(i)).floral = 0;
                                ((Material) ingredients.elementAt(i)).sour = 0;
                            }
                            // Calls MakingForm.resetRows(), sets delayTicks to 20, plays sound 14,
                            // recomputes totalTime and score, and restarts the coin count-up over
                            // idleTimerLength steps.
                            MakingForm.resetRows();
                            MakingForm.delayTicks = 20;
                            AppData.getInstance().playSound(14);
                            updateTimeTotal();
                            MakingForm.nextStep = MakingForm.idleTimerLength;
                            // A recipe made for the first time gets 7 in recipeNewFlags, and the
                            // game is saved at once.
                            if (GameForm.recipeNewFlags[matchedRecipe] == 0) {
                                GameForm.recipeNewFlags[matchedRecipe] = 7;
                                AppData.getInstance().save();
                            }
                            // Recipes 45 and 39 set trophy values 10 and 9 to 50.
                            if (matchedRecipe == 45) {
                                GameForm.trophyValues[10] = 50;
                            }
                            if (matchedRecipe == 39) {
                                GameForm.trophyValues[9] = 50;
                            }
                        }
                    }
                } else {
                    hasRecipe = false;
                }
            }
        }
        // Unlike recalculate(), these totals include skill bonuses, since still is false.
        saveBonuses();
        updateTaste();
        tickProgress();
        computeBloom(false);
        updateEffects();
        computeSums();
        computeFreshness(false);
        computeAverageFirmness(false);
        computeSweetness(false);
        computeTotalElasticity();
        computeTotalCrispness();
        computeTotalMoisture();
        // Walks popups from the end so that removing one does not skip the next; a popup goes once
        // its tick exceeds its slot times 30 plus 50.
        for (int i = popups.size() - 1; i >= 0; i--) {
            ((ComboPopup) popups.elementAt(i)).update();
            if (((ComboPopup) popups.elementAt(i)).tick > ((ComboPopup) popups.elementAt(i)).slot * 30 + 50) {
                popups.removeElementAt(i);
            }
        }
    }

    /**
     * Whether a material of the same kind is on the stack.
     */
    public final boolean contains(Material m) {
        // Compares kind only; an empty stack contains nothing.
        for (int i = 0; i < ingredients.size(); i++) {
            if (((Material) ingredients.elementAt(i)).kind == m.kind) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts a material taken out into recipe slot `slot` back on the stack, index places above
     * the plate, falling in like a new one.
     */
    public final void addMaterialAt(Material material, int index, int slot) {
        material.y = 79.0F;
        material.velocity = 0.0F;
        material.placed = false;
        material.justAdded = true;
        // The insert position is index + 1, capped at the end. Example: with 3 entries, index 1
        // inserts at 2 and index 5 appends at 3.
        ingredients.insertElementAt(material, Math.min(ingredients.size(), index + 1));
    }

    /**
     * Same as addMaterial() with the start y fixed at 79; addFixedMaterialAtEnd() does exactly the
     * same.
     */
    public final void addFixedMaterial(int id) {
        Material material = new Material();
        GameForm.materials.elementAt(id).copyTo(material);
        material.y = 79.0F;
        material.velocity = 0.0F;
        material.justAdded = true;
        ingredients.addElement(material);
    }

    /**
     * Draws the stack shifted by (59, -55) inside a 94 by 137 clip at (14, 40), then restores the
     * translation and clears the clip.
     */
    public final void drawBoard(Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.setTranslate(59, -55);
        graphics.setClip(14.0F, 40.0F, 94.0F, 137.0F);
        drawStack(graphics);
        graphics.setTranslate(translateX, translateY);
        graphics.clearClip();
    }

    /**
     * The origin goes to (-10, y - 136) with no clip.
     */
    public final void drawBoardAt(Graphics graphics, int y) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.setTranslate(-10, y + 63 - 199);
        graphics.clearClip();
        drawStack(graphics);
        graphics.setTranslate(translateX, translateY);
        graphics.clearClip();
    }

    /**
     * Draws image 133 with dominantFlavor - 1, which is 0 to 6 for flavors 1 to 7.
     */
    public final void drawRankBadge(Graphics graphics, int x, int y) {
        AppData.getInstance();
        AppData.images.draw(graphics, x, y, 133, dominantFlavor - 1);
    }

    /**
     * Asks whether adding material would complete any recipe already unlocked in
     * GameForm.recipeUnlocked, using canCraftWith(). The stack itself does not change, but
     * matchedRecipe and recipeSlots are overwritten. The answer is false while
     * MakingForm.getResultIndex() is 1 or 2 and with two entries or fewer.
     */
    public final boolean hasUnlockedRecipe(Material material) {
        boolean result = false;
        if (MakingForm.getResultIndex() != 1 && MakingForm.getResultIndex() != 2) {
            matchedRecipe = -1;
            boolean found = false;
            if (ingredients.size() > 2) {
                recipeCheck[0] = -1;
                recipeCheck[1] = -1;
                recipeCheck[2] = -1;
                recipeCheck[3] = -1;
                recipeCheck[4] = -1;
                // Same order as in update(); each recipe also needs its unlock flag, so the last
                // unlocked match wins.
                if (canCraftWith(buildRecipeIngredients(34), material) && GameForm.recipeUnlocked[22]) {
                    matchedRecipe = 34;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(6), material) && GameForm.recipeUnlocked[23]) {
                    matchedRecipe = 6;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(44), material) && GameForm.recipeUnlocked[24]) {
                    matchedRecipe = 44;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(21), material) && GameForm.recipeUnlocked[25]) {
                    matchedRecipe = 21;
                    found = true;
                }
                recipeCheck = buildRecipeIngredients(50);
                if (canCraftWith(recipeCheck, material) && GameForm.recipeUnlocked[26]) {
                    matchedRecipe = 50;
                    found = true;
                }
                recipeCheck = buildRecipeIngredients(47);
                if (canCraftWith(recipeCheck, material) && GameForm.recipeUnlocked[27]) {
                    matchedRecipe = 47;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(30), material) && GameForm.recipeUnlocked[28]) {
                    matchedRecipe = 30;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(46), material) && GameForm.recipeUnlocked[29]) {
                    matchedRecipe = 46;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(5), material) && GameForm.recipeUnlocked[30]) {
                    matchedRecipe = 5;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(42), material) && GameForm.recipeUnlocked[31]) {
                    matchedRecipe = 42;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(39), material) && GameForm.recipeUnlocked[32]) {
                    matchedRecipe = 39;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(41), material) && GameForm.recipeUnlocked[33]) {
                    matchedRecipe = 41;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(43), material) && GameForm.recipeUnlocked[34]) {
                    matchedRecipe = 43;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(52), material) && GameForm.recipeUnlocked[35]) {
                    matchedRecipe = 52;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(29), material) && GameForm.recipeUnlocked[36]) {
                    matchedRecipe = 29;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(35), material) && GameForm.recipeUnlocked[37]) {
                    matchedRecipe = 35;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(45), material) && GameForm.recipeUnlocked[38]) {
                    matchedRecipe = 45;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(51), material) && GameForm.recipeUnlocked[39]) {
                    matchedRecipe = 51;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(48), material) && GameForm.recipeUnlocked[40]) {
                    matchedRecipe = 48;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(49), material) && GameForm.recipeUnlocked[41]) {
                    matchedRecipe = 49;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(54), material) && GameForm.recipeUnlocked[42]) {
                    matchedRecipe = 54;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(53), material) && GameForm.recipeUnlocked[43]) {
                    matchedRecipe = 53;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(1), material) && GameForm.recipeUnlocked[44]) {
                    matchedRecipe = 1;
                    found = true;
                }
                if (canCraftWith(buildRecipeIngredients(40), material) && GameForm.recipeUnlocked[45]) {
                    matchedRecipe = 40;
                    found = true;
                }
                java.util.Arrays.fill(recipeSlots, -1);
            }
            // Only the last match is checked against the shape rule, so a refused last match makes
            // the answer false even when an earlier recipe matched.
            if (matchedRecipe != -1 && GameForm.materials.elementAt(matchedRecipe).shape == 3
                    && ((Material) ingredients.elementAt(0)).shape != 3) {
                found = false;
            }
            if (found) {
                result = true;
            }
        }
        return result;
    }

    public final void refresh() {
        recalculate();
    }

    public final void addFixedMaterialAtEnd(int id) {
        Material material = new Material();
        GameForm.materials.elementAt(id).copyTo(material);
        material.y = 79.0F;
        material.velocity = 0.0F;
        material.justAdded = true;
        ingredients.addElement(material);
    }

    /**
     * Skipped in capture mode. Each entry draws its own effect, then every rule timer at 1 adds
     * its ruleWeights row sum to progress and spawns an Effect near the top entry of the shared
     * instance, which must not be empty at that point.
     */
    public final void drawEffects(Graphics graphics) {
        if (!GameForm.captureMode) {
            for (int i = 0; i < ingredients.size(); i++) {
                ((Material) ingredients.elementAt(i)).drawEffect(graphics);
            }
            for (int i = 0; i < effectTimers.length; i++) {
                if (effectTimers[i] == 1) {
                    // Mode 2 when effectMode was set at the previous draw, mode 1 otherwise; the
                    // effect starts 50 right of and 32 above the top entry's x and y. Example:
                    // rule 3's row {0, 3, 4} adds 7 progress.
                    if (prevEffectMode) {
                        MakingForm.addProgress(ruleWeights[i][0] + ruleWeights[i][1] + ruleWeights[i][2]);
                        effects.addElement(new Effect(i, 2, (int) ((Material) instance.ingredients.lastElement()).x + 50,
                                (int) ((Material) instance.ingredients.lastElement()).y - 32, (short) 0));
                    } else {
                        MakingForm.addProgress(ruleWeights[i][0] + ruleWeights[i][1] + ruleWeights[i][2]);
                        effects.addElement(new Effect(i, 1, (int) ((Material) instance.ingredients.lastElement()).x + 50,
                                (int) ((Material) instance.ingredients.lastElement()).y - 32, (short) 0));
                    }
                }
                // A timer at 1 becomes 2 here, so each effect spawns once; timers at 0 stay at 0
                // and at 30 stay at 30.
                if (effectTimers[i] < 30 && effectTimers[i] > 0) {
                    effectTimers[i]++;
                }
                effectMode = MakingForm.effectMode;
            }
            // Every popup gets the same offset, 20 per popup plus 10. Example: three popups give
            // 70.
            for (int i = 0; i < popups.size(); i++) {
                ((ComboPopup) popups.elementAt(i)).offset = popups.size() * 20 + 10;
            }
            // effectMode was copied from MakingForm.effectMode in the loop above, so
            // prevEffectMode carries this call's value into the next one.
            prevEffectMode = effectMode;
            for (int i = 0; i < effects.size(); i++) {
                ((Effect) effects.elementAt(i)).draw(graphics);
            }
        }
    }

    /**
     * The origin goes to (3, y - 136) with a 108 by 71 clip at (7, 100).
     */
    public final void drawBoardShifted(Graphics graphics, int y) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.setTranslate(3, y + 63 - 199);
        graphics.setClip(7.0F, 100.0F, 108.0F, 71.0F);
        drawStack(graphics);
        graphics.setTranslate(translateX, translateY);
        graphics.clearClip();
    }

    /**
     * Draws only the header icon at (x, y).
     */
    public final void drawAtPosition(Graphics graphics, int x, int y) {
        drawHeader(graphics, x, y, false);
    }

    /**
     * Rebuilds positions and totals for a stack at rest. Liquids tint the nearest non-coating
     * entry below whatever its layer or visibility, each material runs updateStill() instead of
     * update(), and the totals use still true, so no skill bonuses apply. It also advances the
     * coin count-up through tickProgress(), but it neither credits new materials nor checks
     * combos.
     */
    public final void recalculate() {
        for (int i = 0; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            if (material.liquid == 1 && material.placed) {
                for (int j = i - 1; j >= 0; j--) {
                    if (!isCoatingKind(((Material) ingredients.elementAt(j)).kind)) {
                        ((Material) ingredients.elementAt(j)).tint = material.tint;
                        break;
                    }
                }
                ((Material) ingredients.elementAt(i)).visible = false;
            }
            material.updateStill();
        }
        layoutMaterials();
        saveBonuses();
        updateTaste();
        tickProgress();
        computeBloom(true);
        updateEffects();
        computeSums();
        computeAverageFirmness(true);
        computeSweetness(true);
        computeFreshness(true);
        computeTotalElasticity();
        computeTotalCrispness();
        computeTotalMoisture();
    }

    public final void addBonusU(int amount) {
        bonusTaste += amount;
    }

    /**
     * With the origin at (19, y), draws image 72 at x 19 and 11, y 103, under a 101 by 60 clip,
     * then the stack on top.
     */
    public final void drawHeadSection(Graphics graphics, int y) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.setTranslate(19, y);
        graphics.setClip(11.0F, 103.0F, 101.0F, 60.0F);
        AppData.getInstance();
        AppData.images.draw(graphics, 19.0F, 103.0F, 72);
        AppData.getInstance();
        AppData.images.draw(graphics, 11.0F, 103.0F, 72);
        drawStack(graphics);
        graphics.setTranslate(translateX, translateY);
        graphics.clearClip();
    }

    public final void addBonusV(int amount) {
        bonusLook += amount;
    }

    /**
     * The origin goes to (9, y + 22) with a 92 by 62 clip at (15, 109).
     */
    public final void drawBodySection(Graphics graphics, int y) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.setTranslate(9, y + 22);
        graphics.setClip(15.0F, 109.0F, 92.0F, 62.0F);
        drawStack(graphics);
        graphics.setTranslate(translateX, translateY);
        graphics.clearClip();
    }

    /**
     * True for an empty stack.
     */
    public final boolean allMaterialsReady() {
        for (int i = 0; i < ingredients.size(); i++) {
            if (!((Material) ingredients.elementAt(i)).isReady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums master time plus skill bonus 2 over the entries above the bottom. On each pass
     * giftCount takes the running total and slotIndex becomes (total - coins) / idleTimerLength,
     * so the final pass leaves the step that tickProgress() adds per frame. Example: times 30 and
     * 50, no bonus, coins 0 and idleTimerLength 20 give totalTime 80 and slotIndex 4; with one
     * entry or none, slotIndex and giftCount keep their old values.
     */
    public final void updateTimeTotal() {
        totalTime = 0;
        for (int i = 1; i < ingredients.size(); i++) {
            Material material = (Material) ingredients.elementAt(i);
            totalTime = material.getMaster().time + totalTime;
            totalTime = MakingForm.getSkillBonus(2) + totalTime;
            MakingForm.slotIndex = ((MakingForm.giftCount = totalTime) - MakingForm.coins) / MakingForm.idleTimerLength;
        }
        // score follows the new totalTime.
        computeScoreTotal();
    }

    public final void addBonusW(int amount) {
        bonusUnique += amount;
    }

    public final void drawPopups(Graphics graphics, int y) {
        for (int i = 0; i < popups.size(); i++) {
            ((ComboPopup) popups.elementAt(i)).draw(graphics, y);
        }
    }

    public final void rebuild() {
        computeBloom(false);
    }

    public final int sumCategories() {
        int sum = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            sum += Material.getCategoryValue(((Material) ingredients.elementAt(i)).kind);
        }
        return sum;
    }

    /**
     * Empties the stack; clears gains, bonuses, stored scores, effects, points, combo slots,
     * timers and MakingForm's counters; and sets GameForm.refreshNeeded. The gain, bonus and
     * stored-score fields are cleared on the shared instance, whichever object reset() is called
     * on.
     */
    public final void reset() {
        // Material.collapsing is one static flag, so any non-empty stack clears it, and an empty
        // stack leaves it as it was.
        if (ingredients.size() > 0) {
            for (int i = 0; i < ingredients.size(); i++) {
                ingredients.elementAt(i);
                Material.collapsing = false;
            }
        }
        ingredients.removeAllElements();
        for (int i = 0; i < ingredients.size(); i++) {
            if (i == 0) {
                ingredients.addElement(new Material(3));
            } else {
                ingredients.addElement(new Material(random.nextInt(7)));
            }
        }
        instance.tasteGain = 0;
        instance.lookGain = 0;
        instance.decoration = 0;
        instance.bonusTaste = 0;
        instance.bonusLook = 0;
        instance.bonusUnique = 0;
        instance.storedY = 0;
        instance.storedX = 0;
        instance.storedZ = 0;
        effects.removeAllElements();
        points = 0;
        for (int i = 0; i < comboResult.length; i++) {
            comboResult[i] = -1;
        }
        for (int i = 0; i < effectTimers.length; i++) {
            effectTimers[i] = 0;
        }
        collapseTimer = 0;
        MakingForm.comboTimer = 0;
        MakingForm.effectMode = false;
        MakingForm.comboShown = false;
        MakingForm.fetchedA = false;
        MakingForm.fetchedB = false;
        MakingForm.activeList = 0;
        MakingForm.inputEnabled = true;
        pendingRefresh = false;
        MakingForm.dropCount = 0;
        // canCollapse is turned back on so the next overflow can scatter again.
        canCollapse = true;
        MakingForm.dropping = false;
        MakingForm.countA = 0;
        MakingForm.scrollIndex = 0;
        MakingForm.delayTicks2 = 0;
        MakingForm.giftCount = 0;
        MakingForm.coins = 0;
        MakingForm.slotIndex = 0;
        MakingForm.nextStep = 0;
        MakingForm.resultTimer = 0;
        MakingForm.resultShown = false;
        MakingForm.comboCount2 = 0;
        MakingForm.tipShown = false;
        MakingForm.tipClosed = false;
        MakingForm.tipPending = false;
        // Only reset() sets this; resetForNewGame() does not.
        GameForm.refreshNeeded = true;
    }

    /**
     * Same clearing as reset(), except that it also clears MakingForm.confirmPending and leaves
     * the effects list and GameForm.refreshNeeded alone.
     */
    public final void resetForNewGame() {
        if (ingredients.size() > 0) {
            for (int i = 0; i < ingredients.size(); i++) {
                ingredients.elementAt(i);
                Material.collapsing = false;
            }
        }
        ingredients.removeAllElements();
        for (int i = 0; i < ingredients.size(); i++) {
            if (i == 0) {
                ingredients.addElement(new Material(3));
            } else {
                ingredients.addElement(new Material(random.nextInt(7)));
            }
        }
        instance.tasteGain = 0;
        instance.lookGain = 0;
        instance.decoration = 0;
        instance.bonusTaste = 0;
        instance.bonusLook = 0;
        instance.bonusUnique = 0;
        instance.storedY = 0;
        instance.storedX = 0;
        instance.storedZ = 0;
        MakingForm.confirmPending = false;
        points = 0;
        for (int i = 0; i < comboResult.length; i++) {
            comboResult[i] = -1;
        }
        for (int i = 0; i < effectTimers.length; i++) {
            effectTimers[i] = 0;
        }
        collapseTimer = 0;
        MakingForm.comboTimer = 0;
        MakingForm.effectMode = false;
        MakingForm.comboShown = false;
        MakingForm.fetchedA = false;
        MakingForm.fetchedB = false;
        MakingForm.activeList = 0;
        MakingForm.inputEnabled = true;
        pendingRefresh = false;
        MakingForm.dropCount = 0;
        canCollapse = true;
        MakingForm.dropping = false;
        MakingForm.countA = 0;
        MakingForm.scrollIndex = 0;
        MakingForm.delayTicks2 = 0;
        MakingForm.giftCount = 0;
        MakingForm.coins = 0;
        MakingForm.slotIndex = 0;
        MakingForm.nextStep = 0;
        MakingForm.resultTimer = 0;
        MakingForm.resultShown = false;
        MakingForm.comboCount2 = 0;
        MakingForm.tipShown = false;
        MakingForm.tipClosed = false;
        MakingForm.tipPending = false;
    }

    /**
     * Only recomputes sweetness, with skill bonuses.
     */
    public final void clearRecipes() {
        computeSweetness(false);
    }

    public final void updateFirmness() {
        computeAverageFirmness(false);
    }

    /**
     * Recomputes texture with skill bonuses.
     */
    public final void updateFreshness() {
        computeFreshness(false);
    }

    public final void addEnergy(int amount) {
        energy += amount;
    }

    /**
     * Kind of the first base entry, or 0 when there is none; scoreAgainst() and
     * computeValueBonus() both rely on this fallback.
     */
    public final int getMainMaterial() {
        int kind = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            if (((Material) ingredients.elementAt(i)).type == 3) {
                kind = ((Material) ingredients.elementAt(i)).kind;
                break;
            }
        }
        return kind;
    }

    /**
     * Capped at 999 on the way up only; negative amounts are not floored.
     */
    public final void addCharm(int amount) {
        charm += amount;
        if (charm > 999) {
            charm = 999;
        }
    }

    /**
     * Copies the six flavor counters onto the shared instance; called on the instance itself, it
     * changes nothing.
     */
    public final void syncToInstance() {
        instance.flavorW = flavorW;
        instance.flavorX = flavorX;
        instance.flavorY = flavorY;
        instance.flavorZ = flavorZ;
        instance.flavorAa = flavorAa;
        instance.flavorAb = flavorAb;
    }

    /**
     * Capped at 10000.
     */
    public final void addFame(int amount) {
        fame += amount;
        if (fame > 10000) {
            fame = 10000;
        }
    }

    /**
     * Same lookup as getSelectedResultByTier().
     */
    public final int getSelectedResult() {
        int result = 0;
        switch (AppData.getInstance().progress.values[2] + 1) {
            case 1:
                result = result1;
                break;
            case 2:
                result = result2;
                break;
            case 3:
                result = result3;
                break;
            case 4:
                result = result4;
                break;
            case 5:
                result = result5;
                break;
            case 6:
                result = result6;
                break;
            case 7:
                result = result7;
                break;
            case 8:
                result = result8;
                break;
            case 9:
                result = result9;
                break;
            case 10:
                result = result10;
                break;
            case 11:
                result = result11;
                break;
            case 12:
                result = result12;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Capped at 999.
     */
    public final void addMood(int amount) {
        mood += amount;
        if (mood > 999) {
            mood = 999;
        }
    }

    public final void clearPopups() {
        popups.removeAllElements();
    }

    /**
     * score becomes totalTime plus AppData.getBonus(totalTime); the * 100 / 100 keeps the value as
     * long as totalTime * 100 fits in an int. Example: totalTime 80 gives 80 plus its bonus.
     */
    public final void computeScoreTotal() {
        score = totalTime * 100 / 100;
        int base = score;
        AppData.getInstance();
        score = base + AppData.getBonus(score);
    }

    /**
     * Upper bounds only; storedX, storedY and storedZ are capped at AppData.getMaxStat(), which is
     * fetched again for each comparison.
     */
    public final void clampValues() {
        if (score > 99999) {
            score = 99999;
        }
        if (sweetness > 999) {
            sweetness = 999;
        }
        if (texture > 999) {
            texture = 999;
        }
        if (storedX > AppData.getInstance().getMaxStat()) {
            storedX = AppData.getInstance().getMaxStat();
        }
        if (storedY > AppData.getInstance().getMaxStat()) {
            storedY = AppData.getInstance().getMaxStat();
        }
        if (storedZ > AppData.getInstance().getMaxStat()) {
            storedZ = AppData.getInstance().getMaxStat();
        }
    }

    public final void resetStats() {
        energy = 0;
        charm = 0;
        fame = 0;
        mood = 0;
        hype = 0;
    }

    /**
     * Each call cuts energy, charm and mood to 70 percent and hype to 80 percent, truncating
     * toward zero, and takes 100 off fame with a floor of 0. Example: energy 10 becomes 7, charm 3
     * becomes 2 and fame 50 becomes 0.
     */
    public final void decayStats() {
        energy = (int) (energy * 0.7);
        charm = (int) (charm * 0.7);
        mood = (int) (mood * 0.7);
        fame -= 100;
        if (fame < 0) {
            fame = 0;
        }
        hype = (int) (hype * 0.8);
    }

    /**
     * Number of flavor totals above zero, 0 to 7.
     */
    public final int countPositiveSums() {
        int count = 0;
        if (totalFruity > 0) {
            count = 1;
        }
        if (totalMilky > 0) {
            count++;
        }
        if (totalBitter > 0) {
            count++;
        }
        if (totalSour > 0) {
            count++;
        }
        if (totalSalty > 0) {
            count++;
        }
        if (totalSpicy > 0) {
            count++;
        }
        return totalFloral > 0 ? count + 1 : count;
    }

    /**
     * Highest point of the landed stack: it starts from the bottom entry's getTop() and drops to y
     * minus the height from AppData.materialSprites for any landed entry that reaches higher; 255
     * with fewer than two entries. Unlike updateLimit(), it looks up a height for any kind and
     * ignores entries still falling.
     */
    public final int computeLimit() {
        int limit;
        if (ingredients.size() < 2) {
            limit = 255;
        } else {
            limit = ((Material) ingredients.elementAt(0)).getTop();
            for (int i = 1; i < ingredients.size(); i++) {
                AppData.getInstance();
                int height = AppData.materialSprites.sebs[Material.getImageIndex(((Material) ingredients.elementAt(i)).kind)].getHeight();
                if (((Material) ingredients.elementAt(i)).placed && limit > (int) ((Material) ingredients.elementAt(i)).y - height) {
                    limit = (int) ((Material) ingredients.elementAt(i)).y - height;
                }
            }
        }
        return limit;
    }

    /**
     * Same as computeLimit(), but it includes falling entries, uses height 0 for kinds outside 0
     * to 161, and stores the result in topLimit.
     */
    public final void updateLimit() {
        int limit;
        if (ingredients.size() < 2) {
            limit = 255;
        } else {
            limit = ((Material) ingredients.elementAt(0)).getTop();
            for (int i = 1; i < ingredients.size(); i++) {
                int kind = ((Material) ingredients.elementAt(i)).kind;
                int height;
                if (kind >= 0 && kind < 162) {
                    AppData.getInstance();
                    height = AppData.materialSprites.sebs[Material.getImageIndex(((Material) ingredients.elementAt(i)).kind)].getHeight();
                } else {
                    height = 0;
                }
                if (limit > (int) ((Material) ingredients.elementAt(i)).y - height) {
                    limit = (int) ((Material) ingredients.elementAt(i)).y - height;
                }
            }
        }
        topLimit = limit;
    }

    /**
     * Counts the effect timers that reached their end value of 30.
     */
    public final int countFinishedEffects() {
        int count = 0;
        for (int i = 0; i < effectTimers.length; i++) {
            if (effectTimers[i] == 30) {
                count++;
            }
        }
        return count;
    }

    /**
     * Uses one retry while fewer than 9 are used, and returns false without any change at 9 or
     * more.
     */
    public final boolean tryUseRetry() {
        boolean used;
        if (retryCount >= 9) {
            used = false;
        } else {
            retryCount++;
            used = true;
        }
        return used;
    }
}
