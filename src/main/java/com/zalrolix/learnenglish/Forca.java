package com.zalrolix.learnenglish;

/**
 * One word of the bank: the English word, its hint, its category and whether it is still to be
 * drawn (ativo 1) or already drawn (ativo 0).
 */
public class Forca {
    private int id;
    private String palavra;
    private String dica;
    private String categoria;
    /**
     * 1 while the word is still to be drawn, 0 once drawn. Categoria and ativo have setters only,
     * so a Forca cannot report them back.
     */
    private int ativo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPalavra() {
        return palavra;
    }

    public void setPalavra(String palavra) {
        this.palavra = palavra;
    }

    public String getDica() {
        return dica;
    }

    public void setDica(String dica) {
        this.dica = dica;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public void setAtivo(int ativo) {
        this.ativo = ativo;
    }
}
