/*
 * Popup showing a text label and icon, staggered in time by its slot. Each update advances tick,
 * drops the popup into view during its slot's window, and, the first time it reaches y=0, scores
 * the last Sweets ingredient, fires an AppData effect chosen by the score and increments
 * MakingForm.gridS. After its window it slides back up and clears visible. draw renders it at the
 * current position plus the caller's vertical offset.
 */
package data;

import form.MakingForm;

import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.TextFormat;

import main.AppData;

public class ComboPopup {
   public boolean triggered;
   public boolean visible;
   public String text;
   public boolean enabled;
   public int posX;
   public int posY;
   public int offset;
   public int tick;
   public int slot;
   public int iconIndex;
   public int speed;

   public ComboPopup(String text, int slot, int iconIndex) {
      this.triggered = false;
      this.visible = false;
      this.enabled = false;
      this.posX = 0;
      this.posY = -25;
      this.tick = 0;
      this.text = text;
      this.slot = slot;
      this.iconIndex = iconIndex;
      this.speed = 5;
      this.offset = 0;
      this.triggered = false;
      // Starts one step above -25, at -30, so six downward steps of 5 land exactly on 0.
      this.posY = this.posY - this.speed * 1;
      this.visible = true;
   }

   public final void update() {
      int index = 0;
      // Leaves after the slot's window: slot 1 slides up 5 per tick from tick 65.
      if(this.tick > this.slot * 30 + 34) {
         this.posY = this.posY - this.speed;
         this.visible = false;
      }

      // Six drop steps per slot, e.g. ticks 31..36 for slot 1, moving posY from -30 to 0.
      if(this.tick <= this.slot * 30 + 6 && this.tick > this.slot * 30) {
         this.posY = this.posY + this.speed;
      }

      if(this.posY < -200) {
         this.posY = -200;
      }

      // Wraps to 0 instead of overflowing.
      this.tick = (this.tick + 1) % Integer.MAX_VALUE;
      // Fires at most once.
      if(this.posY >= 0 && !this.triggered) {
         this.triggered = true;

         Material material;
         for(int i = 0; i < Sweets.getInstance().ingredients.size(); ++i) {
            material = (Material)Sweets.getInstance().ingredients.elementAt(i);
            material.marked = false;
            int price = ((Material)Sweets.getInstance().ingredients.elementAt(i)).price;
         }

         // Only the last ingredient is scored, against this popup's icon; every ingredient is
         // unmarked before and marked after.
         material = (Material)Sweets.getInstance().ingredients.elementAt(Sweets.getInstance().ingredients.size() - 1);
         int score = Sweets.getInstance().scoreMaterialMode(material, this.iconIndex);

         for(; index < Sweets.getInstance().ingredients.size(); ++index) {
            material = (Material)Sweets.getInstance().ingredients.elementAt(index);
            material.marked = true;
         }

         if(score > 0) {
            int level;
            // Score 30 gives level 13; zero or negative scores fire nothing.
            if(score >= 36) {
               level = 14;
            } else if(score >= 24) {
               level = 13;
            } else if(score >= 12) {
               level = 12;
            } else {
               level = 11;
            }

            AppData.getInstance().triggerEffect(level);
         }

         ++MakingForm.gridS;
      }

   }

   public final void draw(Graphics graphics, int offsetY) {
      AppData.getInstance();
      AppData.tiles.draw(graphics, 7 + this.posX, this.posY + offsetY, 165, 0);
      graphics.setColor(214, 143, 77);
      // The lighter copy, one pixel lower, acts as a shadow under the dark copy.
      graphics.drawString(TextFormat.parse("10"), this.text, 28 + this.posX + 10, this.posY + 5 + offsetY + 1);
      graphics.setColor(73, 15, 36);
      graphics.drawString(TextFormat.parse("10"), this.text, 28 + this.posX + 10, this.posY + 5 + offsetY);
      // icon indices from 13 on are shifted by one in the icon table
      int icon = this.iconIndex;
      if(icon >= 13) {
         icon++;
      }

      // After the shift, icons 1, 9 and 19 are not drawn; iconIndex 18 becomes 19 and is skipped.
      if(icon != 1 && icon != 9 && icon != 19) {
         graphics.drawImage(AppData.icons.images[icon], this.posX + 3 + 10, this.posY + 1 + offsetY);
      }

   }
}
