/*
 * Message templates for FileSystem's failure reports; each method takes one File that fills the
 * {0} slot, and FileSystem obtains an implementation through MessageFactory.create.
 */
package com.zaldetra.utilities;

import com.zaldetra.ao.i18n.Messages;
import com.zaldetra.ao.i18n.annotation.Message;

import java.io.File;

public interface FileSystemMessages extends Messages
{
    @Message("Failed to delete: {0}")
    String failedToDelete(File file);
    
    @Message("Failed to copy a file and subsequently failed to delete target: {0}")
    String failedToCopyFileAndFailedToDeleteTarget(File aDestination);

    @Message("Failed to create directory: {0}")
    String failedToMkDir(File directory);
}
