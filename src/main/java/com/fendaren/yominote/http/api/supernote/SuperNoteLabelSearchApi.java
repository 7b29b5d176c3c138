/*
 * Describes a request for the user's tag list; Result models one tag with its id, name, update
 * time and the summaries of its notes.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.annotation.HttpIgnore;

public class SuperNoteLabelSearchApi extends BaseApi {

    @HttpIgnore
    private final String name;

    public SuperNoteLabelSearchApi(String name) {
        this.name = name;
        doGet(name);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/tag/encrypt/list/user";
    }


    public  class Result implements Serializable {


        private Long id;

        private String tagName;

        private String updateTime;

        /**
         * Elements are read as NoteInfoData, the wildcard's upper bound.
         */
        private List<? extends NoteInfoData> noteOverviewList;

        public Long getId() {
            return id;
        }

        public List<? extends NoteInfoData> getNoteOverviewList() {
            return noteOverviewList;
        }

        public String getTagName() {
            return tagName;
        }
    }

}
