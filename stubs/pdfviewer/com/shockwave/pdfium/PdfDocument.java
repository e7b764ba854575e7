// Stand-in for pdfium's PdfDocument (com.shockwave.pdfium): the document information and bookmarks PDFView reports.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    public static class Meta {
        private final String title, author, subject, keywords, creator, producer, creationDate, modDate;

        public Meta() {
            this("", "", "", "", "", "", "", "");
        }

        public Meta(String title, String author, String subject, String keywords, String creator, String producer,
                    String creationDate, String modDate) {
            this.title = title;
            this.author = author;
            this.subject = subject;
            this.keywords = keywords;
            this.creator = creator;
            this.producer = producer;
            this.creationDate = creationDate;
            this.modDate = modDate;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }

    /**
     * Nothing here sets these fields, so the title stays null, the page 0 and the children empty;
     * pdfium fills them from the document.
     */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        private String title;
        private long pageIdx;

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
