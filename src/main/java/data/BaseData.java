/*
 * Base data object with index starting at -1, counter at 0, and a static AppData reference shared
 * by all instances.
 */
package data;

import main.AppData;

public class BaseData {
    public int index;
    public int counter;
    protected static AppData appData;
    public BaseData(){
        appData = AppData.getInstance();
        index = -1;
        counter = 0;
    }
}
