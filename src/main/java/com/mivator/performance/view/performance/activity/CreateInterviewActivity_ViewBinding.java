/*
 * Looks up each view of CreateInterviewActivity by resource id, stores it in the matching
 * non-private field, and nulls them all on unbind. Lookups run against the decor view unless a
 * source view is given, so the layout must be inflated first. The bind and unbind lists cover the
 * same thirty fields in the same order. A field added to one must be added to the other, and its
 * id must exist in the layout.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CreateInterviewActivity_ViewBinding implements Unbinder {
    private CreateInterviewActivity target;

    @UiThread
    public CreateInterviewActivity_ViewBinding(CreateInterviewActivity target) {
        // Using the decor view means the search spans the whole window, not only one subtree of
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateInterviewActivity_ViewBinding(CreateInterviewActivity target, View source) {
        // target is kept only so unbind can clear the same activity's fields later.
        this.target = target;

        // Title bar: back icon, save text and the bar's container; each lookup throws if the id is
        // missing or the view's class differs from the field's declared type.
        target.createInterviewBack = Utils.findRequiredViewAsType(source, R.id.create_interview_back, "field 'createInterviewBack'", ImageView.class);
        target.createInterviewSave = Utils.findRequiredViewAsType(source, R.id.create_interview_save, "field 'createInterviewSave'", TextView.class);
        target.createInterviewTitle = Utils.findRequiredViewAsType(source, R.id.create_interview_title, "field 'createInterviewTitle'", RelativeLayout.class);
        // Table header row: label text, title, person and score, then the enclosing table layout.
        target.createInterviewTableText = Utils.findRequiredViewAsType(source, R.id.create_interview_table_text, "field 'createInterviewTableText'", TextView.class);
        target.createInterviewTableTitle = Utils.findRequiredViewAsType(source, R.id.create_interview_table_title, "field 'createInterviewTableTitle'", TextView.class);
        target.createInterviewTablePerson = Utils.findRequiredViewAsType(source, R.id.create_interview_table_person, "field 'createInterviewTablePerson'", TextView.class);
        target.createInterviewTableScore = Utils.findRequiredViewAsType(source, R.id.create_interview_table_score, "field 'createInterviewTableScore'", TextView.class);
        target.createInterviewTable = Utils.findRequiredViewAsType(source, R.id.create_interview_table, "field 'createInterviewTable'", RelativeLayout.class);
        // A RecyclerView; its adapter and layout manager are not set here, so the activity must
        // supply both before rows appear.
        target.createInterviewModuleList = Utils.findRequiredViewAsType(source, R.id.create_interview_module_list, "field 'createInterviewModuleList'", RecyclerView.class);
        // Three remark image slots, each followed by its delete icon; the second slot's field and
        // id carry an extra idea segment, unlike the first and third.
        target.createInterviewRemarkImage1 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_1, "field 'createInterviewRemarkImage1'", ImageView.class);
        target.createInterviewRemarkImageDelete1 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_delete_1, "field 'createInterviewRemarkImageDelete1'", ImageView.class);
        target.createInterviewIdeaRemarkImage2 = Utils.findRequiredViewAsType(source, R.id.create_interview_idea_remarkImage_2, "field 'createInterviewIdeaRemarkImage2'", ImageView.class);
        target.createInterviewRemarkImageDelete2 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_delete_2, "field 'createInterviewRemarkImageDelete2'", ImageView.class);
        target.createInterviewRemarkImage3 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_3, "field 'createInterviewRemarkImage3'", ImageView.class);
        target.createInterviewRemarkImageDelete3 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_delete_3, "field 'createInterviewRemarkImageDelete3'", ImageView.class);
        // Text and container for the main picture area.
        target.createInterviewImg = Utils.findRequiredViewAsType(source, R.id.create_interview_img, "field 'createInterviewImg'", TextView.class);
        target.createInterviewMainPicture = Utils.findRequiredViewAsType(source, R.id.create_interview_main_picture, "field 'createInterviewMainPicture'", RelativeLayout.class);
        // Three ChaoSong rows, each made of name text, delete icon and container; the containers
        // map 01 to lin01, 02 to lin023 and 03 to lin024, so the suffixes do not line up.
        target.createInterviewDeleteChaoSongText01 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song_text01, "field 'createInterviewDeleteChaoSongText01'", TextView.class);
        target.createInterviewDeleteChaoSong01 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song01, "field 'createInterviewDeleteChaoSong01'", ImageView.class);
        target.createInterviewLin01 = Utils.findRequiredViewAsType(source, R.id.create_interview_lin01, "field 'createInterviewLin01'", RelativeLayout.class);
        target.createInterviewDeleteChaoSongText02 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song_text02, "field 'createInterviewDeleteChaoSongText02'", TextView.class);
        target.createInterviewDeleteChaoSong02 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song02, "field 'createInterviewDeleteChaoSong02'", ImageView.class);
        target.createInterviewLin023 = Utils.findRequiredViewAsType(source, R.id.create_interview_lin023, "field 'createInterviewLin023'", RelativeLayout.class);
        target.createInterviewDeleteChaoSongText03 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song_text03, "field 'createInterviewDeleteChaoSongText03'", TextView.class);
        target.createInterviewDeleteChaoSong03 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song03, "field 'createInterviewDeleteChaoSong03'", ImageView.class);
        target.createInterviewLin024 = Utils.findRequiredViewAsType(source, R.id.create_interview_lin024, "field 'createInterviewLin024'", RelativeLayout.class);
        // Unlike the three row delete icons, this one is bound as a TextView.
        target.createInterviewDeleteChaoSong = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song, "field 'createInterviewDeleteChaoSong'", TextView.class);
        // applyMainRecipients wraps the recipient area as a RelativeLayout; its id breaks the
        // create_interview prefix used elsewhere.
        target.applyMainRecipients = Utils.findRequiredViewAsType(source, R.id.apply_main_recipients, "field 'applyMainRecipients'", RelativeLayout.class);
        // createInterviewLin02 is a LinearLayout, distinct from the RelativeLayout rows lin023 and
        // lin024.
        target.createInterviewLin02 = Utils.findRequiredViewAsType(source, R.id.create_interview_lin02, "field 'createInterviewLin02'", LinearLayout.class);
        // The choose text closes the list; a new binding added here needs a matching null in
        // unbind.
        target.createInterviewChooseText = Utils.findRequiredViewAsType(source, R.id.create_interview_choose_text, "field 'createInterviewChooseText'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateInterviewActivity target = this.target;
        // Guards against a double unbind: target is nulled before the fields, so a second call
        // throws instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the references to the views after unbind; code that runs
        // later and reads these fields sees null.
        target.createInterviewBack = null;
        target.createInterviewSave = null;
        target.createInterviewTitle = null;
        target.createInterviewTableText = null;
        target.createInterviewTableTitle = null;
        target.createInterviewTablePerson = null;
        target.createInterviewTableScore = null;
        target.createInterviewTable = null;
        target.createInterviewModuleList = null;
        target.createInterviewRemarkImage1 = null;
        target.createInterviewRemarkImageDelete1 = null;
        target.createInterviewIdeaRemarkImage2 = null;
        target.createInterviewRemarkImageDelete2 = null;
        target.createInterviewRemarkImage3 = null;
        target.createInterviewRemarkImageDelete3 = null;
        target.createInterviewImg = null;
        target.createInterviewMainPicture = null;
        target.createInterviewDeleteChaoSongText01 = null;
        target.createInterviewDeleteChaoSong01 = null;
        target.createInterviewLin01 = null;
        target.createInterviewDeleteChaoSongText02 = null;
        target.createInterviewDeleteChaoSong02 = null;
        target.createInterviewLin023 = null;
        target.createInterviewDeleteChaoSongText03 = null;
        target.createInterviewDeleteChaoSong03 = null;
        target.createInterviewLin024 = null;
        target.createInterviewDeleteChaoSong = null;
        target.applyMainRecipients = null;
        target.createInterviewLin02 = null;
        target.createInterviewChooseText = null;
    }
}
