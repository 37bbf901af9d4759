CREATE TABLE if_document (
    document_no VARCHAR NOT NULL,
    check_flag CHAR(1) NOT NULL DEFAULT 'N'
);
