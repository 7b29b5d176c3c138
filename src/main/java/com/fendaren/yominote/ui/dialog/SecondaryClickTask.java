/*
 * A Runnable that ShareNoteDialog passes to dismissWith. It calls the dialog's secondary listener
 * with the clicked view, or does nothing if none is set.
 */
package com.fendaren.yominote.ui.dialog;

import android.view.View;

class SecondaryClickTask implements Runnable {
   final ShareNoteDialog dialog;
   final View view;

   SecondaryClickTask(ShareNoteDialog dialog, View view) {
       this.dialog = dialog;
       this.view = view;
   }

   @Override
   public void run() {
       if (dialog.getSecondaryListener() != null) {
           dialog.getSecondaryListener().onClick(view);
       }

   }
}
