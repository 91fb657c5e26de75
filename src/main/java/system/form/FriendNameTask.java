/*
 * Background job that sends form.inputText as the new profile name, passing -1L as the id
 * argument, then stores it locally, saves and closes. Failures show the generic error form, not an
 * HTTP one.
 */
package system.form;

import ralrarex.android.system.RalrarexBase;
import ralrarex.android.util.SecureString;

import system.friend.ui.FriendData;

final class FriendNameTask implements Runnable
{
    final FriendForm form;
    FriendNameTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			FriendData.updateProfile(form.inputText, -1L);
			// The local name changes only after updateProfile returned without throwing.
			form.friendData.profile.texts[0] = SecureString.create(form.inputText);
			RalrarexBase.getInstance().save();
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
