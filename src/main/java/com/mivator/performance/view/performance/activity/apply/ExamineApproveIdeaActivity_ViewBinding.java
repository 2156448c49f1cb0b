/*
 * Wires the view fields of ExamineApproveIdeaActivity, the screen the go-out detail page opens
 * with a types code, taskId and orderId, to their layout views and clears them again. The
 * two-argument constructor looks up each id under the given root and assigns it straight into the
 * activity's package-visible fields. unbind() nulls each of the twenty fields the constructor set
 * and drops the target, so the binding can be released only once.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ExamineApproveIdeaActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards means the bindings are already cleared.
     */
    private ExamineApproveIdeaActivity target;

    public ExamineApproveIdeaActivity_ViewBinding(ExamineApproveIdeaActivity target) {
        // The window's decor view is the search root, so the activity must already have its
        // content view set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ExamineApproveIdeaActivity_ViewBinding(ExamineApproveIdeaActivity target, View source) {
        this.target = target;

        // Any missing id, or a view of another type than the one named here, makes
        // findRequiredViewAsType throw IllegalStateException with this field description. Earlier
        // assignments stay in place when a later lookup fails.
        target.ideaTitle = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_title, "field 'ideaTitle'", TitleBarView.class);
        target.ideaImg = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_img, "field 'ideaImg'", TextView.class);
        target.ideaBot = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_bot, "field 'ideaBot'", Button.class);
        target.ideaText = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_text, "field 'ideaText'", EditText.class);
        // Three image slots are bound, each followed by its own delete icon under a matching
        // numbered id.
        target.image1 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_remarkImage_1, "field 'image1'", ImageView.class);
        target.delete1 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_remarkImage_delete_1, "field 'delete1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_remarkImage_2, "field 'image2'", ImageView.class);
        target.delete2 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_remarkImage_delete_2, "field 'delete2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_remarkImage_3, "field 'image3'", ImageView.class);
        target.delete3 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_remarkImage_delete_3, "field 'delete3'", ImageView.class);
        // Three text and delete-icon pairs under the chao_song ids follow the same numbered
        // pattern as the image slots.
        target.chaoSongText01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_delete_chao_song_text01, "field 'chaoSongText01'", TextView.class);
        target.deleteChaoSong01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_delete_chao_song01, "field 'deleteChaoSong01'", ImageView.class);
        target.chaoSongText02 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_delete_chao_song_text02, "field 'chaoSongText02'", TextView.class);
        target.deleteChaoSong02 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_delete_chao_song02, "field 'deleteChaoSong02'", ImageView.class);
        target.chaoSongText03 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_delete_chao_song_text03, "field 'chaoSongText03'", TextView.class);
        target.deleteChaoSong03 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_delete_chao_song03, "field 'deleteChaoSong03'", ImageView.class);
        // The unnumbered chaoSong text sits apart from the three numbered pairs above, under its
        // own id.
        target.chaoSong = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_delete_chao_song, "field 'chaoSong'", TextView.class);
        // Three RelativeLayout rows close the list; a failure on any of them still leaves every
        // field above already assigned.
        target.lin01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_lin01, "field 'lin01'", RelativeLayout.class);
        target.lin023 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_lin023, "field 'lin023'", RelativeLayout.class);
        target.lin024 = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_lin024, "field 'lin024'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExamineApproveIdeaActivity target = this.target;
        // Guards against a second unbind, which would otherwise find no target to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so the guard above trips on any
        // later call.
        this.target = null;

        // The fields are nulled in the same order they were bound; afterwards any code in the
        // activity that reads them sees null.
        target.ideaTitle = null;
        target.ideaImg = null;
        target.ideaBot = null;
        target.ideaText = null;
        target.image1 = null;
        target.delete1 = null;
        target.image2 = null;
        target.delete2 = null;
        target.image3 = null;
        target.delete3 = null;
        target.chaoSongText01 = null;
        target.deleteChaoSong01 = null;
        target.chaoSongText02 = null;
        target.deleteChaoSong02 = null;
        target.chaoSongText03 = null;
        target.deleteChaoSong03 = null;
        target.chaoSong = null;
        target.lin01 = null;
        target.lin023 = null;
        target.lin024 = null;
    }
}
