/*
 * Background job that saves state, re-sends the profile when the registered id differs from
 * profile.values[1], and then reloads the friend list. On failure it switches to the generic error
 * form and closes this one.
 */
package system.form;

import ralrarex.android.system.RalrarexBase;
import ralrarex.android.util.SecureInt;

import system.friend.ui.FriendData;

/** フレンドリスト同期 */
final class FriendSyncTask implements Runnable
{
    final FriendForm form;
    FriendSyncTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			RalrarexBase.getInstance().save();
            if(form.friendData.registeredId.get() != form.friendData.profile.values[1].get())
            {
                // A null name sends only the id; registeredId is then set to a new SecureInt built
                // from the current id, so the next sync compares equal and does not resend.
                FriendData.updateProfile(null, form.friendData.profile.values[1].get());
				form.friendData.registeredId = new SecureInt(form.friendData.profile.values[1]);
			}
			form.friendData.reload();
		}
		catch(Exception ex)
		{
			form.switchTo(form.createErrorForm());
			form.close();
		}
		finally
		{
			FriendForm.clearBusy(form);
		}
	}
}
