/*
 * Runnable that, when run, interrupts the thread given to its constructor, reading that thread's
 * id for a message before interrupting it.
 */
package com.dalsalio.TrustDefenderMobile;

final class z implements Runnable {
   final Thread a;
   final TrustDefenderMobile b;

   z(TrustDefenderMobile mobile, Thread thread) {
      this.b = mobile;
      this.a = thread;
   }

   @Override
   public final void run() {
      String tag = TrustDefenderMobile.w;
      StringBuilder builder = (new StringBuilder()).append("sending interrupt to TID: ");
      long threadId = this.a.getId();
      (builder).append(threadId);
      this.a.interrupt();
   }
}
