/*
 * Builds an info panel listing a game object's stats as rows of label, icon and number. The
 * constructor sizes a nine-slice background to zero height, then picks rows by the object's sub
 * type; each row added grows the background by one row height. Row order follows the order of the
 * add calls. Each logic update, the panel takes the target component's x position and size.
 */
package com.tornedor.dollars;

public class ShopItemInfo extends UiCollection {
   private UiComponent mTargetComponent;
   private UiBackground mBackground;
   private int mLineCount;
   /**
    * Shared by every instance and created once, by the first constructor call that finds it null.
    */
   private static NumberFont smInfoNumberFont;

   public ShopItemInfo(UiComponent targetComponent, GameObject object) {
      if(smInfoNumberFont == null) {
         smInfoNumberFont = new NumberFont(65893, true);
      }

      this.mTargetComponent = targetComponent;
      this.mBackground = new UiNineSlice(loadAnimation(65739));
      this.mBackground.setPos('\b', 65);
      // Height starts at zero and grows only as rows are added, so a sub type outside 1 to 4
      // leaves an empty, zero-height background.
      this.mBackground.setSize(152, 0);
      this.addComponent(this.mBackground);
      switch(object.getSubType()) {
      case 1:
         this.addSize(object);
         this.addConstructionTime(object);
         break;
      case 2:
         this.addIncome(object);
         this.addIncomeTime(object);
         this.addRadius(object);
         this.addSize(object);
         break;
      case 3:
         this.addBonus(object);
         this.addRadius(object);
         this.addSize(object);
         break;
      case 4:
         this.addBonus(object);
         this.addSize(object);
         this.addConstructionTime(object);
      }

   }

   private void addIncome(GameObject object) {
      this.addLine(UiScript.loadText(361), new UiNumberField(object.getIncomeValue(), 1), 65738);
   }

   private void addIncomeTime(GameObject object) {
      this.addLine(UiScript.loadText(378), this.getTimeField(object.getIncomeTime()), 65725);
   }

   private void addRadius(GameObject object) {
      this.addLine(UiScript.loadText(367), new UiNumberField(object.getInfluenceRadius(), 0), 65755);
   }

   private void addSize(GameObject object) {
      // The number field shows width, an X symbol and height, for example 3, X, 2.
      int[] values = new int[]{object.getWidth(), NumberFont.SYMBOL_X, object.getHeight()};
      this.addLine(UiScript.loadText(362), new UiNumberField(values), 65757);
   }

   private void addBonus(GameObject object) {
      // Integer division truncates, so an influence value of 250 shows as 2.
      this.addLine(UiScript.loadText(364), new UiNumberField(object.getInfluenceValue() / 100, 0), 65731);
   }

   private void addConstructionTime(GameObject object) {
      this.addLine(UiScript.loadText(381), this.getTimeField(object.getConstructionTime()), 65725);
   }

   private void addLine(String text, UiNumberField numberField, int iconAnimation) {
      UiTextField textField = new UiTextField(text);
      UiSprite sprite = new UiSprite(loadAnimation(iconAnimation));
      // Rows are 19 apart from the background's top, so the third row (count 2) sits at background
      // Y plus 38.
      int lineY = this.mBackground.getY() + this.mLineCount * 19;
      textField.setPos(40, lineY);
      numberField.setPos(this.mBackground.getX() + this.mBackground.getWidth() - 5, (smInfoNumberFont.getHeight() >> 1) + lineY - 1);
      sprite.setPos(15, lineY + 9 + sprite.getHeight() / 2 + 1);
      textField.setFont(Fonts.getLight());
      textField.setAlignment(20);
      numberField.setFont(smInfoNumberFont);
      numberField.setAlignment(24);
      sprite.setAlignment(36);
      this.addComponent(textField);
      this.addComponent(numberField);
      this.addComponent(sprite);
      // Must stay in step with the 19 used for the row position, or rows overrun the background.
      this.mBackground.setHeight(this.mBackground.getHeight() + 19);
      ++this.mLineCount;
   }

   // Shows the time in its largest non-zero unit (days, hours or minutes), pluralised when above one
   private UiNumberField getTimeField(int timeMillis) {
      // Only slots 0, 2 and 3 are overwritten below; under one minute no branch runs and the array
      // is returned as first set.
      int[] values = new int[]{0, 268435457, 0, 268435456};
      // The char constant is 60000, so 90,000,000 ms gives 1500 minutes, hours 1 and days 1, shown
      // as one day without the plural symbol.
      int totalMinutes = timeMillis / '\uea60';
      int minutes = totalMinutes % 60;
      int totalHours = totalMinutes / 60;
      int hours = totalHours % 24;
      int days = totalHours / 24;
      if(days > 0) {
         values[0] = days;
         values[2] = NumberFont.SYMBOL_DAY;
         if(days > 1) {
            values[3] = NumberFont.SYMBOL_S;
         }
      } else if(hours > 0) {
         values[0] = hours;
         values[2] = NumberFont.SYMBOL_HOUR;
         if(hours > 1) {
            values[3] = NumberFont.SYMBOL_S;
         }
      } else if(minutes > 0) {
         values[0] = minutes;
         values[2] = NumberFont.SYMBOL_MIN;
         if(minutes > 1) {
            values[3] = NumberFont.SYMBOL_S;
         }
      }

      return new UiNumberField(values);
   }

   @Override
   public UiEvent logicUpdate(int time) {
      // Only x is copied, not y.
      this.setX(this.mTargetComponent.getX());
      this.setSize(this.mTargetComponent.getWidth(), this.mTargetComponent.getHeight());
      return null;
   }
}
