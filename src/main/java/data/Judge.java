/*
 * Holds a low/high pair, a mode, a limit and a phase. evaluate turns the mode and phase into a
 * result code and counts each call, while reset rewinds only phase and leaves count and result as
 * they were.
 */
package data;

public class Judge
{
    public int low;
    public int high;
    public int mode;
    public int limit;
    public int phase;
    
    /**
     * Starts at 0 and keeps its previous value whenever evaluate meets a mode and phase pair that
     * has no rule.
     */
    public int result;
    
    public int count;
    
    public Judge()
    {
        low = 0;
        high = 0;
        phase = 0;
        limit = 0;
        count = 0;
        mode = 0;
    }
    
    public Judge(int low2, int high2, int mode2, int limit2)
    {
        low = low2;
        high = high2;
        mode = mode2;
        limit = limit2;
        
        phase = 0;
        result = 0;
        count = 0;
    }
    
    // Counts the check and sets result from mode and phase
    final public void evaluate()
    {
        // Incremented even when no rule below changes result.
        count++;
        
        // For phases 0 and 2, mode 0 gives 0 or 4 and mode 1 gives 1 or 5; modes 2 and 3 act only
        // on phase 0, giving 2 and 3. For example, mode 1 with phase 2 sets result to 5.
        switch(mode)
        {
            case 0:
                if (phase == 0)
                {
                    result = 0;
                }
                if (phase == 2)
                {
                    result = 4;
                }
                break;
            case 1:
                if (phase == 0)
                {
                    result = 1;
                }
                if (phase == 2)
                {
                    result = 5;
                }
                break;
            case 2:
                if (phase == 0)
                {
                    result = 2;
                }
                break;
            case 3:
                if (phase == 0)
                {
                    result = 3;
                }
                break;
        }
    }
    
    final public void reset()
    {
        phase = 0;
    }
}
