/*
 * A Runnable that ShareNoteDialog passes to dismissWith. It calls the dialog's primary listener
 * with the clicked view, or does nothing if none is set.
 */
package com.fendaren.yominote.ui.dialog;

import android.view.View;

class PrimaryClickTask implements Runnable {
   final ShareNoteDialog dialog;
   final View view;

   PrimaryClickTask(ShareNoteDialog dialog, View view) {
       this.dialog = dialog;
       this.view = view;
   }

   @Override
   public void run() {
       if (dialog.getPrimaryListener() != null) {
           dialog.getPrimaryListener().onClick(view);
       }

   }
}
