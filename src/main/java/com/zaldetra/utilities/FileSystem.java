package com.zaldetra.utilities;

import com.zaldetra.ao.i18n.MessageFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import javax.annotation.ParametersAreNonnullByDefault;

import org.apache.log4j.Logger;

/**
 * Utilities relating to the operating system file-system. For example this class shouldn't have file 'type' checks like
 * 'isPng', this sort of check should be centralised in a file 'type specific' class like, say, ImageUtilities. In other
 * words this class should only do 'file' like things. Similar to sets: calculating the union of two sets of widgets is
 * a set thing (not 'widget' specific) whereas retrieving a widgets serial number is specific to widgets.
 */
@ParametersAreNonnullByDefault
public final class FileSystem
{
    private static final Logger LOGGER = Logger.getLogger(FileSystem.class);
    private static final FileSystemMessages messages = MessageFactory.create(FileSystemMessages.class);

    
    /**
     * Copies one file to another.
     * 
     * @param aSource The file to copy. This file must already exist.
     * @param aDestination The target of the copy. If the file already exists, it will be overwritten.
     * @throws NullPointerException If either of the files are null.
     * @throws IllegalArgumentException If aSource is not a file.
     * @throws IllegalArgumentException if aDestination and aSource are the same file.
     * @throws FileNotFoundException If aSource does not exist.
     * @throws IOException If the file cannot be copied. If an IOException is thrown the target file will be attempted to
     *             be removed. If this fails then this will be reported in the error message of the thrown exception.
     */
    public static void copyFile(File aSource, File aDestination) throws IOException, FileNotFoundException
    {
        CheckParameter.notNull(aSource, "aSource");
        CheckParameter.notNull(aDestination, "aDestination");
        // Canonical paths catch the same file reached by different paths or links. Opening the
        // output stream would truncate the source before it is read.
        if (aSource.getCanonicalFile().equals(aDestination.getCanonicalFile()))
        {
            throw new IllegalArgumentException("aDestination must not be equal to aSource");
        }
        if (aSource.isDirectory() || aDestination.isDirectory())
        {
            throw new IllegalArgumentException("aSource and aDestination must be files");
        }
        boolean succeeded = false;
        FileInputStream fis = null;
        FileChannel inChannel = null;
        FileOutputStream fos = null;
        FileChannel outChannel = null;
        // The failure is kept so it can be attached as the cause if the cleanup below also fails.
        IOException failure = null;
        try
        {
            fis = new FileInputStream(aSource);
            inChannel = fis.getChannel();
            fos = new FileOutputStream(aDestination);
            outChannel = fos.getChannel();
            // The size is taken once up front. transferFrom may move fewer bytes than asked, so
            // the loop advances the destination position by each returned count.
            long size = aSource.length();
            long count = 0;
            while (count < size)
            {
                count += outChannel.transferFrom(inChannel, count, size - count);
            }
            // This is set only after every byte is copied, so any exception, checked or not,
            // leaves it false and triggers removal of the partial target.
            succeeded = true;
        }
        catch (IOException e)
        {
            failure = e;
            throw e;
        }
        finally
        {
            // Each close has its own try so that one failing close does not skip the rest.
            if (fis != null)
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            if (inChannel != null)
                try
                {
                    inChannel.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            if (fos != null)
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            if (outChannel != null)
                try
                {
                    outChannel.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            // A partial destination is removed. If that removal fails, a new IOException carrying
            // the original failure as its cause replaces the exception in flight.
            if (!succeeded && aDestination.exists())
            {
                boolean deleted = aDestination.delete();
                if (!deleted)
                {
                    throw new IOException(messages.failedToCopyFileAndFailedToDeleteTarget(aDestination), failure);
                }
            }
        }
    }

    /**
     * Deletes the given file and throws if it fails. Use this instead of {@link File#delete()}.
     * 
     * @param file the file to delete
     * 
     * @throws IOException if the file can't be deleted
     */
    public static void delete(File file) throws IOException
    {
        // File.delete only returns false, for example on a missing file or a non-empty directory.
        // Here that becomes an IOException.
        if (!file.delete())
        {
            throw new IOException(getFailedToDeleteFileMessage(file));
        }
    }

    /**
     * Deletes the contents of a file, or all files and folders in the file hierarchy if a directory is specified.
     * 
     * @param aFile the file to deep-delete
     * @return whether the file was successfully deleted.
     * @throws NullPointerException if the file is null.
     */
    public static boolean recursiveDelete(File aFile)
    {
        CheckParameter.notNull(aFile, "aFile");
        if (aFile.isDirectory())
        {
            // list() returns null when the directory cannot be read, and this counts as a failed
            // delete.
            String[] children = aFile.list();
            if (children == null)
            {
                LOGGER.warn(getFailedToDeleteFileMessage(aFile));
                return false;
            }
            for (String element : children)
            {
                File elementFile = new File(aFile, element);
                // The walk stops at the first child that cannot be deleted, and later siblings are
                // left in place. The failure is logged again at each level on the way up.
                boolean success = recursiveDelete(elementFile);
                if (!success)
                {
                    LOGGER.warn(getFailedToDeleteFileMessage(elementFile));
                    return false;
                }
            }
        }
        // The directory itself is deleted last, because File.delete fails on a non-empty
        // directory.
        boolean success = aFile.delete();
        if (!success)
        {
            LOGGER.warn(getFailedToDeleteFileMessage(aFile));
        }
        return success;
    }
    
    /**
     * Improve on the functionality of File.delete in that you can be informed of the failure cause.
     * @param file the file to delete
     * @throws IOException iff the file cannot be deleted
     */
    public static void recursiveDelete2(File file) throws IOException
    {
        CheckParameter.notNull(file, "file");
        if (file.isDirectory())
        {
            // Unlike recursiveDelete, an unreadable directory raises an IOException instead of
            // returning false.
            File[] subFiles = file.listFiles();
            if (subFiles == null)
            {
                throw new IOException(messages.failedToDelete(file));
            }
            for (File subFile : subFiles)
            {
                recursiveDelete2(subFile);
            }
        }
        // A file that no longer exists at this point is not treated as an error.
        if (file.exists())
        {
            delete(file);
        }
    }
    
    /**
     * Requests creation of a directory, with an {@code IOException} when the request cannot be fulfilled.
     * 
     * @param directory The directory to create.
     * @throws IOException when the request cannot be fulfilled
     */
    public static void mkdir(File directory) throws IOException
    {
        // File.mkdir returns false when the directory already exists or its parent is missing, so
        // both cases throw.
        if (!directory.mkdir())
        {
            throw new IOException(messages.failedToMkDir(directory));
        }
    }

    /**
     * Requests creation of a directory, with an {@code IOException} when the request cannot be fulfilled. Will create
     * all missing parent directories.
     *
     * @param directory The directory to create.
     * @throws IOException when the request cannot be fulfilled
     */
    public static void mkdirs(File directory) throws IOException
    {
        // File.mkdirs also returns false when the directory already exists, so an existing
        // directory throws.
        if (!directory.mkdirs())
        {
            throw new IOException(messages.failedToMkDir(directory));
        }
    }

    /**
     * This is package-private so that all delete failures share one message.
     */
    static String getFailedToDeleteFileMessage(File file)
    {
        assert file != null;
        return messages.failedToDelete(file);
    }
}
