/*
 * Share models; Info stores title, content and url through setters only, and no shown code reads
 * them back.
 */
package unnamed;

public interface ShareModels {
    class Info {
        private String title;
        private String content;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
