/*
 * Background job that registers form.inputText as the profile name, with the id in
 * profile.values[1], submits the name and saves. It then searches the form stack for a form whose
 * id is 0. Only when none is found does it push a FriendForm built with 2 before closing this one.
 * Failures show the generic error form.
 */
package system.form;

import form.FormManager;

import ralrarex.android.form.FormBase;
import ralrarex.android.system.RalrarexBase;

import system.friend.ui.FriendData;

final class FriendSubmitTask implements Runnable
{
    final FriendForm form;
    FriendSubmitTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			FriendData.updateProfile(form.inputText, form.friendData.profile.values[1].get());
			form.friendData.submitName(form.inputText);
			RalrarexBase.getInstance().save();
            boolean linked = false;
            FormManager manager= FormManager.getInstance();
            // Scans every form the manager holds and stops at the first one with id 0.
            for(int i = 0; i < manager.getFormCount(); i++)
            {
                FormBase f = manager.getForm(i);
                if(f.getFormId() == 0){linked = true;	break;}
            }
            if(!linked) form.switchTo(new FriendForm(2));
            form.close();
		}
		catch(Exception ex)
		{
			form.switchTo(form.createErrorForm());
		}
		finally
		{
			FriendForm.clearBusy(form);
		}
	}
}
