// Stand-in for the review annotation of an outside tool, not the real SDK. It only marks classes.
package com.jg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface JgClassChecked {
    int author();

    String fComment();

    String lastDate();

    int reviewer();

    EType[] vComment();
}
