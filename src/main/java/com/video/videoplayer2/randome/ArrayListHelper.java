/*
 * Builds the fixed list of 30 Model entries: each gets the same drawable, a title from "1" to
 * "30", the button text "Play Video" and the video id "123".
 */
package com.video.videoplayer2.randome;

import android.content.Context;

import com.video.videoplayer2.R;

import java.util.ArrayList;

public class ArrayListHelper {
    public ArrayList<Model> loadModels(Context context){
        ArrayList<Model> list = new ArrayList<>();
        int numberofList= 30;
        for (int i =0; i<numberofList ;i++){
            Model model =new Model();
            model.setImageRes(R.drawable.room1);
            list.add(model);
        }
        for (int i =0; i<numberofList;i++){
            // Titles are one-based, so index 0 gets "1" and index 29 gets "30".
            list.get(i).setTitle(""+(i+1));
            list.get(i).setButtonText("Play Video");
            list.get(i).setVideoId("123");
        }
        return list;
    }
}
