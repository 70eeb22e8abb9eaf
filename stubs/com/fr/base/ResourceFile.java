// Stand-in for the report server's API: a settings file that the env keeps in its resources folder.
package com.fr.base;

public interface ResourceFile {
    String fileName();

    String content() throws Exception;
}
