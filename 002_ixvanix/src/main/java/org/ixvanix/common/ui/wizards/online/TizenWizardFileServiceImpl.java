/*
 * Serves sample and template files to the project wizard and keeps a local index of downloaded
 * samples. Each public entry point picks a delegate by URL, an HTTP-backed service when the URL
 * starts with "http" and a local-file service otherwise, then forwards metadata and stream
 * requests to it. The download methods save a zipped sample's spec XML, previews and description
 * into the template's local sample path and unpack the project beside them. They then rewrite the
 * template's URLs to those local paths. Per-type JSON index files under the user data path are
 * created on first use, gain entries after downloads and lose them on delete.
 */
package org.ixvanix.common.ui.wizards.online;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.ixvanix.common.core.application.InstallPathConfig;
import org.ixvanix.common.ui.preferences.SamplePreferencePage;
import org.ixvanix.common.ui.wizards.TizenTemplateException;
import org.ixvanix.common.ui.wizards.TizenTemplateLoader;
import org.ixvanix.common.ui.wizards.TizenTemplateTabType;
import org.ixvanix.common.ui.wizards.model.Template;
import org.ixvanix.common.ui.wizards.model.TemplateAppTypeMetaInfo;
import org.ixvanix.common.ui.wizards.model.TemplateDescMetaInfo;
import org.ixvanix.common.ui.wizards.model.TemplateMetaInfo;
import org.ixvanix.common.ui.wizards.model.TizenAppTypeMetaInfo;
import org.ixvanix.common.ui.wizards.model.TizenAppTypeUrlInfo;
import org.ixvanix.common.util.FileUtil;
import org.ixvanix.common.util.IOUtil;

public class TizenWizardFileServiceImpl implements ITizenWizardFileService {
    
    /**
     * Keyed on the runtime class, so a subclass logs under its own name.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());
    
    /**
     * Delegate shared by every call on this instance; it stays null until initFileService runs and
     * is replaced on each call, so it always reflects the last URL passed in.
     */
    private ITizenWizardFileService fileService = null;
    /**
     * Used both ways: it serializes metadata objects into streams that createFile writes out, and
     * it parses JSON files back into TemplateMetaInfo.
     */
    private TizenMetaDataConvert convert = new TizenMetaDataConvert();
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#initFileService(java.lang.String)
     */
    @Override
    public void initFileService( String metaUrl ) {
        if ( metaUrl.startsWith("http") ) {
            this.fileService = new TizenWizardHttpFileServiceImpl();
        }
        else {
            this.fileService = new TizenWizardLocalFileServiceImpl();
        }
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#getMetaFileToAppType(java.lang.String)
     */
    @Override
    public TizenAppTypeMetaInfo getMetaFileToAppType( String serverUrl ) throws TizenTemplateException {
        // Re-selecting the delegate per call lets one instance serve remote and local URLs in
        // turn.
        this.initFileService(serverUrl);
        return this.fileService.getMetaFileToAppType(serverUrl);
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#getMetaFileToSampleList(java.lang.String)
     */
    @Override
    public TemplateMetaInfo getMetaFileToSampleList( String metaUrl ) throws TizenTemplateException {
        
        this.initFileService(metaUrl);
        return this.fileService.getMetaFileToSampleList(metaUrl);
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#getFileStream(java.lang.String)
     */
    @Override
    public InputStream getFileStream( String fileUrl ) throws TizenTemplateException {
        
        this.initFileService(fileUrl);
        // Because getFileStream re-selects the delegate itself, the download methods can mix
        // remote and local URLs stream by stream; the caller owns the returned stream and must
        // close it.
        return this.fileService.getFileStream(fileUrl);
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#copySampleProject(java.lang.String, java.lang.String, java.lang.String, java.io.File[])
     */
    @Override
    public void copySampleProject( String projectUrl, String toDir, String resourceFolderName, File... filters ) throws IOException {
        
        initFileService(projectUrl);
        TizenZipCompressor zipProcessor = new TizenZipCompressor();
        InputStream inStream = null;
        
        try {
            // A URL ending in "zip" is streamed through the unzipper into toDir; anything else is
            // treated as a local directory and copied recursively with the same filters, e.g.
            // ".../sample.zip" unzips but ".../sample/project" is copied.
            if ( checkZipFile( projectUrl ) ) {
                inStream = getFileStream( projectUrl );
                zipProcessor.doUnzipSample( inStream, toDir, resourceFolderName, filters );
            } else {
                FileUtil.copyRecursively( projectUrl, toDir, true, filters );
            }
        } catch( FileNotFoundException e ) {
            // Every failure, including TizenTemplateException from the delegate, surfaces as a
            // bare IOException with no message or cause.
            throw new IOException();
        } catch( IOException e ) {
            throw new IOException();
        } catch( TizenTemplateException e ) {
            throw new IOException();
        } finally {
            // On the directory-copy path inStream is still null at this point.
            IOUtil.tryClose( inStream );
        }
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#getDownloadToCreateProject(org.ixvanix.common.ui.wizards.model.Template)
     */
    @Override
    public void getDownloadToCreateProject( Template template ) throws IOException {
        IPath samplePath = null;
        TizenZipCompressor zipProcessor = new TizenZipCompressor();
        TemplateDescMetaInfo templateDescMetaInfo = template.getTemplateDescMetaInfo();
        String projectUrl = templateDescMetaInfo.getZipUrl();
        String specXmlUrl = templateDescMetaInfo.getDefUrl();
        // The zip URL is required; without it nothing is selected, downloaded or changed.
        if ( projectUrl == null ) {
            throw new IOException();
        }
        initFileService(projectUrl);
        InputStream previewInStream  = null;
        InputStream descInStream = null;
        InputStream zipInStream = null;
        InputStream specXmlStream = null;
        
        try {
            // When the project URL does not end in "zip", for instance because it was already
            // rewritten to a local "project" folder, the method downloads nothing and leaves the
            // template as it is.
            if ( checkZipFile( projectUrl ) ) {
                // The spec XML keeps its own file name inside the local sample path, e.g.
                // ".../a/spec.xml" becomes "<localSamplePath>/spec.xml".
                samplePath = template.getLocalSamplePath().append( FileUtil.getFileNameFromPath( specXmlUrl ) );
                specXmlStream = getFileStream( specXmlUrl );
                createFile( specXmlStream, new File( samplePath.toOSString() ) );
                template.setSpecXmlPath( samplePath );
                
                // Previews are saved locally and the metadata list is replaced by their local OS
                // paths, so later readers load them from disk.
                List<String> previewList = new ArrayList<String>();
                for( String previewUrl : template.getTemplateDescMetaInfo().getPreviewList() ) {
                    previewInStream  = getFileStream( previewUrl );
                    IPath previewLocalPath = template.getLocalSamplePath().append( FileUtil.getFileNameFromPath( previewUrl ) );
                    createFile( previewInStream, new File( previewLocalPath.toOSString() ) );
                    // Each preview stream is closed inside the loop because the variable is
                    // reused; the finally block only sees the one open when an exception
                    // interrupts the loop.
                    previewInStream.close();
                    previewList.add( previewLocalPath.toOSString() );
                }
                
                template.getTemplateDescMetaInfo().setPreviewList( previewList );
                descInStream = getFileStream( template.getDescPath() );
                
                IPath descriptionLocalPath = template.getLocalSamplePath().append( FileUtil.getFileNameFromPath( template.getDescPath() ) );
                createFile( descInStream, new File( descriptionLocalPath.toOSString() ) );
                zipInStream = getFileStream( projectUrl );
                // The archive is unpacked into a "project" subfolder of the local sample path,
                // next to the spec, preview and description files.
                zipProcessor.doUnzipProject( zipInStream, template.getLocalSamplePath().toOSString(), "project");
                // Pointing the def and zip URLs at local paths is what later callers rely on: the
                // new zip URL ends in "project", not "zip", so copySampleProject copies that
                // folder instead of unzipping.
                templateDescMetaInfo.setDefUrl( samplePath.toOSString() );
                templateDescMetaInfo.setZipUrl( template.getLocalSamplePath().append( "project" ).toOSString() );
                // The index entry is written only while the preference to store samples is on;
                // getDownloadToRequest writes it unconditionally.
                if ( SamplePreferencePage.isStoreState() ) {
                    updateLocalMetafileToCreateSample( template );
                }
            }
        } catch( TizenTemplateException e ) {
            // Template errors from the delegate are rethrown as a plain IOException without the
            // cause.
            throw new IOException();
        } finally {
            IOUtil.tryClose( previewInStream, descInStream, zipInStream, specXmlStream );
        }
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#getDownloadToRequest(org.ixvanix.common.ui.wizards.model.Template)
     */
    @Override
    public void getDownloadToRequest( Template template ) throws IOException {
        // Same download sequence as getDownloadToCreateProject; only the index update differs.
        IPath samplePath = null;
        TizenZipCompressor zipProcessor = new TizenZipCompressor();
        TemplateDescMetaInfo templateDescMetaInfo = template.getTemplateDescMetaInfo();
        String projectUrl = templateDescMetaInfo.getZipUrl();
        String specXmlUrl = templateDescMetaInfo.getDefUrl();
        if ( projectUrl == null ) {
            throw new IOException();
        }
        initFileService(projectUrl);
        InputStream previewInStream  = null;
        InputStream descInStream = null;
        InputStream zipInStream = null;
        InputStream specXmlStream = null;
        try {
            if ( checkZipFile( projectUrl ) ) {
                
                samplePath = template.getLocalSamplePath().append( FileUtil.getFileNameFromPath( specXmlUrl ) );
                specXmlStream = getFileStream( specXmlUrl );
                createFile( specXmlStream, new File( samplePath.toOSString() ) );
                template.setSpecXmlPath( samplePath );
                
                List<String> previewList = new ArrayList<String>();
                for( String previewUrl : template.getTemplateDescMetaInfo().getPreviewList() ) {
                    previewInStream  = getFileStream( previewUrl );
                    IPath previewLocalPath = template.getLocalSamplePath().append( FileUtil.getFileNameFromPath( previewUrl ) );
                    createFile( previewInStream, new File( previewLocalPath.toOSString() ) );
                    previewInStream.close();
                    previewList.add( previewLocalPath.toOSString() );
                }
                
                template.getTemplateDescMetaInfo().setPreviewList( previewList );
                descInStream = getFileStream( template.getDescPath() );
                
                IPath descriptionLocalPath = template.getLocalSamplePath().append( FileUtil.getFileNameFromPath( template.getDescPath() ) );
                createFile( descInStream, new File( descriptionLocalPath.toOSString() ) );
                zipInStream = getFileStream( projectUrl );
                zipProcessor.doUnzipProject( zipInStream, template.getLocalSamplePath().toOSString(), "project");
                templateDescMetaInfo.setDefUrl( samplePath.toOSString() );
                templateDescMetaInfo.setZipUrl( template.getLocalSamplePath().append( "project" ).toOSString() );
                
                // Always recorded, regardless of the store preference.
                updateLocalMetafileToCreateSample( template );
            }
        } catch( TizenTemplateException e ) {
            throw new IOException();
        } finally {
            IOUtil.tryClose(previewInStream, descInStream, zipInStream, specXmlStream);
        }
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#deleteLocalSampleToCreateProject(org.ixvanix.common.ui.wizards.model.Template)
     */
    @Override
    public void deleteLocalSampleToCreateProject( Template template ) throws IOException {
        
        // An unrecognized tab type means nothing is deleted.
        TizenTemplateTabType tabType = TizenTemplateTabType.getTabType( template.getTemplateDescMetaInfo().getTabType() );
        if( tabType == null ){
            return;
        }
        
        // The downloaded copy is removed only when samples are not being stored, the tab holds
        // online samples and the entry is not already marked local, so stored or local samples
        // survive project creation.
        if ( !SamplePreferencePage.isStoreState() && tabType.isOnlineSampleType() && !template.getTemplateDescMetaInfo().isLocalState() ) {
            File deleteFile = new File( template.getLocalSamplePath().toOSString() );
            FileUtil.recursiveDelete( deleteFile );
        }
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#deleteLocalSampleToRemoveRequest(org.ixvanix.common.ui.wizards.model.Template)
     */
    @Override
    public void deleteLocalSampleToRemoveRequest( Template template ) throws IOException  {
        // Kept before the template reverts to its origin metadata, because the index entry to
        // remove is the downloaded one.
        TemplateDescMetaInfo deleteSample = template.getTemplateDescMetaInfo();
        
        template.setTemplateDescMetaInfo( deleteSample.getOriginSampleMetaInfo() );
        // With no origin metadata the template's paths are left as they were.
        if( template.getTemplateDescMetaInfo() != null ) {
            IPath specXmlPath = new Path( template.getTemplateDescMetaInfo().getDefUrl() );
            // The description is taken as the sibling "description.xml" of the spec XML, e.g.
            // "/s/a/spec.xml" gives "/s/a/description.xml".
            String descPath  = specXmlPath.removeLastSegments( 1 ).append( "description.xml" ).toString();
            template.setDescPath( descPath );
            template.setSpecXmlPath( specXmlPath );
        }
        
        // The index entry is removed first, then the local sample folder is deleted recursively.
        updateLocalMetafileToDeleteSample( deleteSample, template.getAppType() );
        File deleteFile = new File( template.getLocalSamplePath().toOSString() );
        FileUtil.recursiveDelete( deleteFile );
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#updateLocalMetafileToCreateSample(org.ixvanix.common.ui.wizards.model.Template)
     */
    @Override
    public void updateLocalMetafileToCreateSample( Template template ) throws IOException {

        File findRootMetaPath = null;
        String userDataPath = InstallPathConfig.getUserDataPath();
        // Layout: "<userData>/ide/local-samples/sample-type-info.json" lists the app types, and
        // "web/web-sample-info.json" and "native/native-sample-info.json" hold each type's sample
        // list.
        IPath localRootPath =  new Path( userDataPath  ).append( "ide" ).append( "local-samples" );
        IPath localRootMetaFilePath = localRootPath.append("sample-type-info.json");
        IPath localWebMetaFilePath = localRootPath.append( "web" ).append( "web-sample-info.json" );
        IPath localNativeMetaFilePath = localRootPath.append( "native" ).append( "native-sample-info.json" );
        
        findRootMetaPath = new File( localRootMetaFilePath.toOSString() );
        InputStream inStream = null;
        
        TizenAppTypeMetaInfo rootMetaData = null;
        TizenAppTypeUrlInfo webAppType = null;
        TizenAppTypeUrlInfo nativeAppType = null;
        TemplateMetaInfo sampleMeataInfo = null;
        TemplateAppTypeMetaInfo webAppMetaInfo = null;
        TemplateAppTypeMetaInfo nativeAppMetaInfo = null;
        
        try{
            // First-time bootstrap writes the root index naming both per-type files, then an empty
            // per-type file for web and native; only the root file's existence is checked, so the
            // per-type files are assumed present once it exists.
            if( !findRootMetaPath.exists() ) {
                rootMetaData = new TizenAppTypeMetaInfo( localRootMetaFilePath.toOSString() );
                webAppType = new TizenAppTypeUrlInfo( "web", localWebMetaFilePath.toOSString() );
                nativeAppType = new TizenAppTypeUrlInfo( "native", localNativeMetaFilePath.toOSString() );
                
                rootMetaData.setAppTypes( webAppType );
                rootMetaData.setAppTypes( nativeAppType );
                
                createFile( convert.convertInputStream( rootMetaData ), new File( localRootMetaFilePath.toOSString() ) );
                
                sampleMeataInfo = new TemplateMetaInfo();
                webAppMetaInfo = new TemplateAppTypeMetaInfo( "web" );
                sampleMeataInfo.setAppTypes( webAppMetaInfo );
                createFile( convert.convertInputStream( sampleMeataInfo ), new File( localWebMetaFilePath.toOSString() ) );
                
                sampleMeataInfo = new TemplateMetaInfo();
                nativeAppMetaInfo = new TemplateAppTypeMetaInfo( "native" );
                sampleMeataInfo.setAppTypes( nativeAppMetaInfo );
                createFile( convert.convertInputStream( sampleMeataInfo ), new File( localNativeMetaFilePath.toOSString() ) );
            }
            
            TemplateMetaInfo sampleMetaInfo = null;
            TemplateAppTypeMetaInfo appMetaInfo = null;
            File targetFile = null;
            // Only "web" and "native" are handled; any other type logs an error and returns
            // without writing, although the bootstrap files may already have been created. A null
            // app type throws here.
            if ( template.getAppType().equals( "web" ) ) {
                targetFile = new File( localWebMetaFilePath.toOSString() );
            }else if (template.getAppType().equals( "native" ) ) {
                targetFile = new File( localNativeMetaFilePath.toOSString() );
            
            } else {
                logger.error( "Unknown Application Type!" ); 
                return;           
            }
            
            // If the file cannot be parsed into TemplateMetaInfo, the method returns silently.
            sampleMetaInfo  = ( TemplateMetaInfo )convert.convertJsontoFile( targetFile, TemplateMetaInfo.class );
            if( sampleMetaInfo == null ) {
                return;
            }
 
            appMetaInfo = sampleMetaInfo.getTemplateAppTypeMetaInfo( template.getAppType() );
            if( appMetaInfo == null ) {
                return;
            }

            // The template's metadata goes to the matching per-type entry, and the whole per-type
            // file is then rewritten from the updated object.
            appMetaInfo.setSamples( template.getTemplateDescMetaInfo() );
            createFile( convert.convertInputStream( sampleMetaInfo ), targetFile );
   
        } finally {
            IOUtil.tryClose( inStream );
        }
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#updateLocalMetafileToDeleteSample(org.ixvanix.common.ui.wizards.model.TemplateDescMetaInfo, java.lang.String)
     */
    @Override
    public void updateLocalMetafileToDeleteSample( TemplateDescMetaInfo deleteSample, String appType ) throws IOException {
        String userDataPath = InstallPathConfig.getUserDataPath();
        IPath localRootPath =  new Path( userDataPath  ).append( "ide" ).append( "local-samples" );
        IPath localWebMetaFilePath = localRootPath.append( "web" ).append( "web-sample-info.json" );
        IPath localNativeMetaFilePath = localRootPath.append( "native" ).append( "native-sample-info.json" );
        
        TemplateMetaInfo sampleMetaInfo = null;
        TemplateAppTypeMetaInfo appMetaInfo = null;
        File targetFile = null;
        // An unknown app type leaves targetFile null, and that is handled by the early return
        // below, as is a missing index file.
        if ( appType.equals( "web" ) ) {
            targetFile = new File( localWebMetaFilePath.toOSString() );
        }else if (appType.equals( "native" ) ) {
            targetFile = new File( localNativeMetaFilePath.toOSString() );
        } 
        
        if( targetFile == null || !targetFile.exists() ) {
            return;
        }
        
        sampleMetaInfo  = ( TemplateMetaInfo )convert.convertJsontoFile( targetFile, TemplateMetaInfo.class );
        if( sampleMetaInfo == null ) {
            return;
        }
        
        appMetaInfo = sampleMetaInfo.getTemplateAppTypeMetaInfo( appType );
        if( appMetaInfo == null ) {
            return;
        }
        
        // The loader serves only to compare entries while ignoring version, so a sample downloaded
        // at one version matches its index entry at another.
        TizenTemplateLoader templateCheck = new TizenTemplateLoader( appType, TizenTemplateTabType.getTabType( deleteSample.getTabType() ) );
        
        List<TemplateDescMetaInfo> sampleList = appMetaInfo.getSamples();
       
        // Only the first matching entry is removed and the file is rewritten once; the break also
        // avoids continuing over indices shifted by the removal, and any later duplicates remain.
        for( int i = 0; i < sampleList.size(); i++ ) {
            TemplateDescMetaInfo sample = sampleList.get( i );
            if ( templateCheck.isCompareToSampleIgnoreVersion( sample, deleteSample ) ) {
                sampleList.remove( i );
                createFile( convert.convertInputStream( sampleMetaInfo ), targetFile );
                break;
            }
        }
    }
    
    /**
     * Plain case-sensitive suffix test without a dot: "a.zip" and "foozip" pass, while "a.ZIP",
     * "a.zip?x=1" and null do not.
     */
    public boolean checkZipFile( String fileUrl ) {
        boolean result = false;

        if( fileUrl != null ) {
            result = fileUrl.endsWith( "zip" );
        }
 
        return result;
    }
    
    /* (non-Javadoc)
     * @see org.ixvanix.common.ui.wizards.online.ITizenWizardFileService#createFile(java.io.InputStream, java.io.File)
     */
    @Override
    public void createFile( InputStream inStream, File targetFile ) throws FileNotFoundException, IOException {
        // Copies the stream in 4096-byte chunks until read returns -1, creating missing parent
        // folders first and overwriting any existing file. Only the output stream is closed here,
        // so the caller still owns inStream. If the folders cannot be created, opening the output
        // fails with FileNotFoundException.
        FileOutputStream fileOutStream = null;
        int BUFFER_SIZE = 4096;
        
        if ( targetFile != null && targetFile.getParentFile() != null && !targetFile.getParentFile().exists() ) {
            targetFile.getParentFile().mkdirs();
        }
        
        try{
            fileOutStream = new FileOutputStream( targetFile );
        
            byte[] byteBuffer = new byte[ BUFFER_SIZE ];
            int readLength = 0;
            
            while( ( readLength = inStream.read( byteBuffer ) ) != -1 ) {
                fileOutStream.write( byteBuffer, 0, readLength );
            }

        } finally {
            IOUtil.tryClose( fileOutStream );
        }
    }
}
