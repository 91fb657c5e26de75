/*
 * Data object that adds a rank to BaseData's index and counter.
 */
package data;

public class ChipModel extends BaseData {
   public int rank;

   public ChipModel() {
      super();
   }
}
